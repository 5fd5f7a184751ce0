/*
 * Loads a list of currency rates from the network and shows them in a vertical list, sorted into a
 * fixed currency order. onCreateView inflates the views, attaches the adapter, registers the
 * callback under "getRates" in an ApiProxy and calls getRates with 0 and 20. The callback then
 * hides the progress bar and either passes the data to setRating or shows an error toast.
 * setRating sorts the list in place and hands it to RatingAdapter, which reads it directly on each
 * row bind.
 */
package com.tordetia.business.bill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordetia.apiservice.ApiRequests;
import com.tordetia.business.bill.model.Rate;
import com.tordetia.service.R;
import com.tordetia.util.ResourceFetcherHolder;
import com.lab.adapter.IAdapterData;
import com.lab.component.list.adapter.BaseListAdapter;
import com.lab.component.list.holder.BaseViewHolder;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.proxy.ApiProxy;
import com.lab.network.proxy.ProxyBuilder;
import com.lab.network.proxy.TypedProxyCallback;
import com.lab.utils.ToastUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.logtrack.LogTrack;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RatingTodayFragment extends Fragment {
    RecyclerView recyclerView;
    RatingAdapter ratingAdapter;
    View root;
    ProgressBar progressBar;
    ApiProxy apiProxy;
    /**
     * Both branches hide the progress bar, so the spinner stops whether the request succeeds or
     * fails. The callback uses progressBar and getActivity, so it depends on the views created in
     * onCreateView.
     */
    private IProxyCallback callback = new TypedProxyCallback<List<Rate>>() {
        @Override
        public boolean onSuccess(List<Rate> data, CtApiResponse response) {
            LogTrack.logDebugWithTag("TAG", data.toString());
            progressBar.setVisibility(View.GONE);
            if (data instanceof List){
                // An empty list shows the no-data toast and is still passed on, which leaves the
                // list with zero rows.
                if (data.size() == 0){
                    Toast.makeText(getActivity(), R.string.feedback_no_data, Toast.LENGTH_SHORT).show();
                }
                setRating(data);
            }
            return super.onSuccess(data, response);
        }

        @Override
        public boolean onFaild(CtApiResponse response) {
            progressBar.setVisibility(View.GONE);
            String msg;
            // Uses the server's message when there is one. When the response is null or its msg is
            // empty, it falls back to the generic data-error string.
            if (response != null && !TextUtils.isEmpty(response.msg)) {
                msg = response.msg;
            } else {
                msg = ResourceFetcherHolder.getInstance().getString(R.string.feedback_data_err);
            }
            ToastUtils.showToast(msg);
            return super.onFaild(response);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_rating, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ratingAdapter = new RatingAdapter();
        recyclerView.setAdapter(ratingAdapter);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        // The proxy carries this fragment's callback under the name "getRates" and is then handed
        // to the request call.
        apiProxy =  ProxyBuilder.create().register("getRates", callback).build();
        ApiRequests.getRates(apiProxy, 0, 20);
        return root;
    }

    public void setRating(List<Rate> list) {
        // Sorts in place, so the received list object itself is reordered and then kept by the
        // adapter. Entries are ordered by the rank getIndex gives the upper-cased currency. For
        // example, "eur" ranks 1 and "jpy" ranks 3, so EUR comes first. Unlisted currencies rank 9
        // and fall after all six listed ones. Collections.sort is stable, so entries with equal
        // rank keep their received order.
        Collections.sort(list, new Comparator<Rate>() {
            @Override
            public int compare(Rate p1, Rate p2) {
                int order1 = getIndex(p1.currency.toUpperCase());
                int order2 = getIndex(p2.currency.toUpperCase());
                // Maps the two ranks to -1, 0 or 1. Equal ranks give 0, which keeps the original
                // order of those entries.
                return order1 == order2 ? 0 : order1 > order2 ? 1 : -1;
            }

            private int getIndex(String currency) {
                switch (currency) {
                    case "USD":
                        return 0;
                    case "EUR":
                        return 1;
                    case "CNY":
                        return 2;
                    case "JPY":
                        return 3;
                    case "KRW":
                        return 4;
                    case "TWD":
                        return 5;
                    default:
                        return 9;
                }
            }
        });
        ratingAdapter.setList(list);
    }

    /**
     * Holds a reference to the list it is given, not a copy. getItemCount returns 0 until setList
     * is called.
     */
    private static class RatingAdapter extends BaseListAdapter<RatingHolder> {
        private List<Rate> ratingModels;

        @Override
        public RatingHolder newViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false);
            RatingHolder holder = new RatingHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return ratingModels == null ? 0 : ratingModels.size();
        }

        @Override
        public void onBindViewHolder(RatingHolder holder, int position) {
            Rate ratingModel = ratingModels.get(position);
            // Row text is the currency and the rate joined by one space; for example, currency
            // "EUR" with rate 7.8 shows "EUR 7.8".
            holder.textView.setText(ratingModel.currency + " " + ratingModel.rate);
            // The icon value from the rate is loaded into the row's image view.
            ImageLoaderUtils.displayPlaceholder(ratingModel.icon, holder.imageView, null);
        }

        public void setList(List<Rate> list) {
            this.ratingModels = list;
            this.notifyDataSetChanged();
        }
    }

    static class RatingHolder extends BaseViewHolder {
        public ImageView imageView;
        public TextView textView;

        public RatingHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }

        /**
         * Rows are filled by the adapter's onBindViewHolder, not through render.
         */
        @Override
        public void render(IAdapterData adapterData, int position) {

        }
    }

}
