/*
 * Shows a list of fee descriptions in a vertical RecyclerView. newInstance stores the list in the
 * fragment's arguments under KEY_NOTICE, and onCreateView reads it back from there and hands it to
 * a FeeDescriptionAdapter, so the fragment has to be created through newInstance for getArguments
 * to hold the list.
 */
package com.tordetia.business.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordetia.business.notice.model.FeeDescription;
import com.tordetia.business.pay.adapter.FeeDescriptionAdapter;
import com.tordetia.service.R;

import java.util.ArrayList;

/**
 * 付款费用说明
 */
public class PayOrderFeeDescriptionFragment extends Fragment {

    private static final String KEY_NOTICE = "notice";

    /**
     * Keeping the list in the arguments bundle instead of a field lets it come back when the
     * system recreates the fragment.
     */
    public static PayOrderFeeDescriptionFragment newInstance(ArrayList<FeeDescription> notice) {
        PayOrderFeeDescriptionFragment fragment = new PayOrderFeeDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_NOTICE, notice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the inflated layout is cast to RecyclerView, so that layout's root element
        // must be one; attaching is left to the fragment manager because attachToRoot is false.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_pay_order_fee_description, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        FeeDescriptionAdapter adapter = new FeeDescriptionAdapter();
        ArrayList<FeeDescription> notice = getArguments().getParcelableArrayList(KEY_NOTICE);
        adapter.setDescription(notice);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
