/*
 * Debug screen listing the recorded API calls, newest first, with time and API name on the first
 * line and request and response below.
 */
package com.lab.tools.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lab.network.proxy.ApiProxy;

/**
 * 接口调用记录列表, 最新的在最上面
 */
public class LogListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        // ArrayAdapter uses ApiProxy.httpLogs itself, without copying.
        listView.setAdapter(new ArrayAdapter<HttpLog>(getActivity(), android.R.layout.simple_list_item_2,
                android.R.id.text1, ApiProxy.httpLogs) {
            @Override
            public HttpLog getItem(int position) {
                // Reversed index: with 5 logs, position 0 shows entry 4, the newest.
                return super.getItem(getCount() - 1 - position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base view fills text1 from toString, so both texts are set again below.
                View view = super.getView(position, convertView, parent);
                HttpLog log = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(
                        DateFormat.format("HH:mm:ss", log.time) + "  " + log.apiName);
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        "request: " + log.request + "\nresponse: " + log.response);
                return view;
            }
        });
        return listView;
    }
}
