/*
 * Shows a searchable list of countries loaded from a string array resource and returns the picked
 * country's name and dial code to the caller. Each array entry becomes a CountryModel, and the
 * parsed list feeds both the ListView adapter and a side column of index letters that jumps the
 * list to where each letter starts. Typing in the search box runs CountryModelFilter, which always
 * filters the activity's full list and hands the result back to the adapter through setData.
 * Tapping a row sets an OK result with the name and code extras and closes the screen.
 */
package com.tordetia.business.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;
import com.lab.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CountryPageSelectActivity extends BaseActivity{

    /**
     * Result extra holding the selected country name.
     */
    public static final String KEY_RESULT = "KEY_RESULT";
    /**
     * Result extra holding the selected dial code, stored with its leading "+".
     */
    public static final String KEY_CODE = "KEY_CODE";

    LinearLayout layout;
    ListView listView;

    ViewGroup searchBox;
    IconTextView searchIcon;
    EditText searchView;

    /**
     * Full parsed country list in resource order, kept unchanged so each filter pass starts from
     * every entry.
     */
    List<CountryModel> list;

    CountryAdapter countryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_page_select);

        layout = (LinearLayout) findViewById(R.id.layout);
        listView = (ListView) findViewById(R.id.listView);

        searchBox = (ViewGroup) findViewById(R.id.search_box);
        searchIcon = (IconTextView) findViewById(R.id.searchIcon);
        searchView = (EditText) findViewById(R.id.searchView);

        // The search icon is hidden while the field has focus and shown again when focus leaves.
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    searchIcon.setVisibility(View.GONE);
                }else{
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping anywhere in the search box reveals the text field if it is invisible.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(searchView.getVisibility() == View.INVISIBLE){
                    searchView.setVisibility(View.VISIBLE);
                }
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();
                if (TextUtils.isEmpty(newText)) {
                    countryAdapter.getFilter().filter(newText);
                } else {
                    countryAdapter.getFilter().filter(newText);
                }
            }
        });


         String[] array = getResources().getStringArray(
                 R.array.country_list);
        list = new ArrayList<CountryModel>();
        // One pass both builds the model list and adds one index letter per run of entries that
        // share a key.
        for(int i = 0; i < array.length; i++){
            CountryModel countryModel = CountryModel.fromString(array[i]);
            list.add(countryModel);

            // The model is added before this check, so i-1 is the previous entry; a letter is
            // skipped when it matches the previous key, so keys that come in adjacent runs each
            // get one index letter.
            if(i != 0 && list.get(i-1).key.equals(countryModel.key)) continue;

            TextView textView = new TextView(this);
            textView.setText(countryModel.key);
            // Captures the index of the first entry with this key, so touching the letter scrolls
            // there; returning true consumes the touch.
            final int position = i;
            textView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    listView.setSelection(position);
                    return true;
                }
            });
            layout.addView(textView);
        }

        // Cancelled is the default result, so leaving without a pick reports cancel; only a row
        // click replaces it with OK.
        setResult(RESULT_CANCELED);

        countryAdapter = new CountryAdapter(list);
        listView.setAdapter(countryAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryModel model = countryAdapter.getItem(position);
                setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, model.countryName).putExtra(KEY_CODE, model.countryCode));
                finish();
            }
        });
    }

    /**
     * The adapter's own list reference is swapped by the filter, so getCount and getItem always
     * reflect the current filtered view.
     */
    public class CountryAdapter extends BaseAdapter implements Filterable {

        CountryModelFilter filter;
        private List<CountryModel> list;

        public CountryAdapter(List<CountryModel> list) {
            this.list = list;
        }

        /**
         * Takes the untyped FilterResults value and casts it to the model list before redrawing.
         */
        public void setData(Object data) {
            this.list = (List<CountryModel>) data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public CountryModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
                vh = new ViewHolder();
                vh.keyView = (TextView) convertView.findViewById(R.id.tvKey);
                vh.countryCodeView = (TextView) convertView.findViewById(R.id.tvCode);
                vh.countryNameView = (TextView) convertView.findViewById(R.id.tvName);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            CountryModel countryModel = getItem(position);
            // The key header shows only on the first row of each letter group; e.g. rows keyed A,
            // A, B show the header on positions 0 and 2 and hide it on 1.
            if(position == 0 || !getItem(position).key.equals(getItem(position -1).key)){
                vh.keyView.setVisibility(View.VISIBLE);
            }else{
                vh.keyView.setVisibility(View.GONE);
            }
            vh.keyView.setText(countryModel.key);
            vh.countryCodeView.setText(countryModel.countryCode);
            vh.countryNameView.setText(countryModel.countryName);

            return convertView;
        }

        @Override
        public Filter getFilter() {
            // The filter is created once per adapter and reused for later searches.
            if (filter == null) {
                filter = new CountryModelFilter(this);
            }
            return filter;
        }

        class ViewHolder {
            TextView keyView;
            TextView countryCodeView;
            TextView countryNameView;
        }
    }

    class CountryModelFilter extends Filter {
        private CountryAdapter countryAdapter;

        public CountryModelFilter(CountryAdapter countryAdapter) {
            super();
            this.countryAdapter = countryAdapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<CountryModel> newValues = new ArrayList<CountryModel>();
            String filterString = constraint.toString().trim().toLowerCase();
            if (TextUtils.isEmpty(filterString)) {
                newValues = list;
            } else {

                for (CountryModel data : list) {
                    if (data.countryName.toLowerCase().contains(filterString)) {
                        newValues.add(data);
                    }
                }
            }
            results.values = newValues;
            results.count = newValues.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs after filtering and replaces the adapter data, which triggers a redraw.
            countryAdapter.setData(results.values);
        }
    }

     static class CountryModel {

        /**
         * Parses entries shaped like name+code: the key is the first character, the name is the
         * text before the first "+" and the code is the next piece with "+" restored; e.g.
         * "Xland+99" gives key "X", name "Xland", code "+99".
         */
        public static CountryModel fromString(String str){
            CountryModel model = new CountryModel();
            model.key = ""+str.charAt(0);
            String[] arr = str.split("\\+");
            model.countryCode = "+"+arr[1];
            model.countryName = arr[0];
            return model;
        }

        public String key;
        public String countryCode;
        public String countryName;

        @Override
        public String toString() {
            return "CountryModel{" +
                    "key='" + key + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    ", countryName='" + countryName + '\'' +
                    '}';
        }
    }

}
