/*
 * Shows the language string array as a multi-choice list, pre-checks the entries passed in through
 * the arguments bundle, and reports the checked entries to a listener when the top-bar left button
 * is pressed. newInstance stores the preselected values; onCreateView binds the view, loads both
 * arrays and then calls doMultiSelect, which attaches the adapter and applies the initial checks.
 * Checked state lives only in the ListView, and the adapter reads it each time it draws a row. A
 * listener must be set through setResultListener before the left button is pressed, since
 * onTopbarLeftPress calls it directly.
 */
package com.tordetia.business.home.travel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.service.R;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;

public class TravelTripLanguageShowFragment extends CustomUiFragment {
    @Bind(R.id.language_list)
    ListView languageList;

    private DataSendBackListener mDataSendBackListenr;
    /**
     * Every selectable language from resources; a language's index here is also its list position.
     */
    private String[] selectArray;
    /**
     * Languages to pre-check; null when none were passed.
     */
    private String[] selectedValues;

    /**
     * Stores the preselected values under the key that onCreateView reads back; a null array means
     * nothing is pre-checked.
     */
    public static TravelTripLanguageShowFragment newInstance(String[] selectedValues) {
        TravelTripLanguageShowFragment languageShowFragment = new TravelTripLanguageShowFragment();
        Bundle budle = new Bundle();
        budle.putStringArray("selectedValues", selectedValues);
        languageShowFragment.setArguments(budle);
        return languageShowFragment;
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.middleText = getString(R.string.filter_option_language);
        return customUiConfig;
    }


    @Override
    public void onTopbarLeftPress() {
        Pair<String, String> dataPair = saveMultiSelect();
        // An empty comma list means nothing is checked, so the listener gets an empty value and
        // the "no limit" label instead.
        if (TextUtils.isEmpty(dataPair.first)) {
            mDataSendBackListenr.dataSendBack("", getString(R.string.value_no_limit));
        } else {
            mDataSendBackListenr.dataSendBack(dataPair.first, dataPair.second);
        }
        // Navigates back only after the result has been delivered.
        getHostActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_language_show);
        ButterKnife.bind(this, view);
        // The pre-check loop and saveMultiSelect both map list positions to this array's order.
        selectArray = getHostActivity().getResources().getStringArray(R.array.languages);
        selectedValues = getArguments().getStringArray("selectedValues");
        // Must run after both arrays are loaded, because it reads them.
        doMultiSelect();
        return view;
    }

    @Override
    public void initView() {


    }


    private void doMultiSelect() {

        languageList.setVisibility(View.VISIBLE);
        LanguageAdapter adapter = new LanguageAdapter(selectArray, languageList);
        languageList.setAdapter(adapter);

        if (selectedValues != null) {
            // Each preselected value is compared with equals against the language array, and the
            // first match's position is checked; values with no match are skipped. Example:
            // preselected {"English"} against {"Chinese","English"} checks position 1.
            for (int i = 0; i < selectedValues.length; i++) {
                int index = -1;
                for (int j = 0; j < selectArray.length; j++) {
                    if (selectArray[j].equals(selectedValues[i])) {
                        index = j;
                        break;
                    }
                }
                if (index != -1) {
                    languageList.setItemChecked(index, true);
                }
            }

        }
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The ListView updates the checked state on click before calling this listener, so
                // refreshing the adapter redraws the state icons to match.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Walks positions in array order and joins the checked entries twice, with "," for the value
     * list and "/" for the display text, returning (comma list, slash text). Example: checked
     * positions 0 and 2 of {A,B,C} give first "A,C" and second "A/C".
     */
    private Pair<String, String> saveMultiSelect() {
        String value = "";
        String values = "";
        for (int i = 0; i < selectArray.length; i++) {
            if (languageList.isItemChecked(i)) {
                // Separators are added only before the second and later entries.
                if (!TextUtils.isEmpty(value)) {
                    value += "/";
                    values += ",";
                }
                value += selectArray[i];
                values += selectArray[i];
            }
        }
        return Pair.create(values, value);
    }


    /**
     * 设置结果监听器
     *
     * @param listener
     */
    public void setResultListener(DataSendBackListener listener) {
        mDataSendBackListenr = listener;
    }

    /**
     * Receives the comma-joined values first and the slash-joined display text second.
     */
    public interface DataSendBackListener {
        void dataSendBack(String values, String data);
    }


    /**
     * Draws each row from the language array and takes its state icon and color from the owning
     * ListView's checked state; the adapter keeps no selection of its own.
     */
    private static class LanguageAdapter extends BaseAdapter {
        private final String[] selectArray;
        private ListView listView;

        public LanguageAdapter(String[] selectArray, ListView listView) {
            this.selectArray = selectArray;
            this.listView = listView;
        }

        @Override
        public int getCount() {
            return selectArray.length;
        }

        @Override
        public String getItem(int position) {
            return selectArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewHolder holder;
            // Rows are inflated only when no recycled view is given; the holder caches the two
            // child views in the row's tag for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_language, parent, false);
                holder = new ViewHolder();
                holder.language = (TextView) convertView.findViewById(R.id.tvLanguage);
                holder.tvState = (IconTextView) convertView.findViewById(R.id.tvState);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.language.setText(getItem(position));

            // Checked rows get the correct icon and the first color, other rows the unselected
            // icon and the second color, so a redraw is needed after any change.
            holder.tvState.setText(listView.isItemChecked(position) ? R.string.correct_icon : R.string.unselected_icon);
            holder.tvState.setTextColor(convertView.getResources().getColor(listView.isItemChecked(position) ? R.color.apple_7ecc1e : R.color.ganshi_ded8d7 ));

            return convertView;
        }

        private static final class ViewHolder {
            TextView language;
            IconTextView tvState;
        }

    }


}
