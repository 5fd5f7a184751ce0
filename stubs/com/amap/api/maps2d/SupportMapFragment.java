/* Stand-in for AMap's 2D map SDK SupportMapFragment: a support Fragment showing a MapView of its AMap. */
package com.amap.api.maps2d;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        view.map = map;
        return view;
    }

    public AMap getMap() {
        return map;
    }
}
