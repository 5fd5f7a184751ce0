/*
 * Lets the signed-in user pick the languages they speak from a multiple-choice list and saves the
 * choice as one integer bitmask. initData binds the views, creates the adapter, registers the two
 * callbacks on apiProxy under their request names and fetches the language map. languageCallback
 * fills the adapter and pre-checks the entries found in the stored profile. Pressing the right
 * top-bar button adds up the V of the checked rows and sends it as the language field, and
 * modifyCallback then stores the returned profile and closes the screen. Tapping the state layout
 * retries the fetch.
 */
package com.tordetia.business.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.apiservice.UserApi;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.statelayout.StateLayout;
import com.tordetia.service.R;
import com.tordetia.util.ResourceFetcherHolder;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.proxy.ApiProxy;
import com.lab.network.proxy.ProxyBuilder;
import com.lab.network.proxy.TypedProxyCallback;
import com.lab.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyUserLanguageActivity extends CustomUiFragmentActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Routes responses for getLanguageMap and modifyUserInfo to the two callbacks registered in
     * initData.
     */
    ApiProxy apiProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.ct_activity_modify_language);
    }

    private LanguageAdapter adapter;

    private IProxyCallback languageCallback = new TypedProxyCallback<Languages>() {

        @Override
        public void doPreWork(CtApiResponse response) {
            // Clears the loading state that requestLanguages shows.
            hideLoading();
        }

        @Override
        public boolean onSuccess(Languages data, CtApiResponse response) {
            hideNoCancelDialog();
            if(data != null){
                // Copies the received entries into a new list, which setDatas then copies again
                // into the adapter's own list.
                List<Language> languages = new ArrayList<Language>();
              for (Language language: data.list){
                    languages.add(language);
                }
                adapter.setDatas(languages);
                CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
                // Checks are set by position, so this loop must come after setDatas, which puts
                // the adapter rows in the same order as languages.
                for (int i = 0; i < languages.size(); i++){
                    Language language = languages.get(i);
                    //为1 说明存在
                    listView.setItemChecked(i, (userInfo.getLanguageCode() & language.V) == language.V);
                }
            }
            return false;
        }

    };

    private IProxyCallback modifyCallback = new TypedProxyCallback<CtUserInfo>() {

        @Override
        public void doPreWork(CtApiResponse response) {
            hideNoCancelDialog();
        }

        @Override
        public boolean onSuccess(CtUserInfo data, CtApiResponse response) {
            //login info save
            LoginInstance.updateProfile(AppContextHolder.context,
                    data, false);
            finish();
            ToastUtils.showToast(R.string.feedback_edit_suc);
            return super.onSuccess(data, response);
        }

        @Override
        public boolean onFaild(CtApiResponse response) {
            // Uses the server message when there is one, and otherwise the generic data-error
            // string, including when response is null.
            String msg = response == null || TextUtils.isEmpty(response.msg) ? ResourceFetcherHolder
                    .getInstance().getString(R.string.feedback_data_err)
                    : response.msg;
            ToastUtils.showToast(msg);
            return super.onFaild(response);
        }
    };

    @Override
    public void initData() {
        ButterKnife.bind(this);
        adapter = new LanguageAdapter();
        listView.setAdapter(adapter);
        // Multiple choice mode makes the ListView keep a checked state per row, which
        // setItemChecked, getCheckedItemCount and isItemChecked rely on.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Each callback is registered under the name of the request whose response it handles.
        apiProxy = ProxyBuilder.create()
                .register("getLanguageMap", languageCallback)
                .register("modifyUserInfo", modifyCallback)
                .build();
        requestLanguages();
        // Tapping the state layout, whatever its state, repeats the fetch.
        stateLayout.setOnClickStateLayoutListener(new StateLayout.OnClickStateLayoutListener() {
            @Override
            public void onClick(StateLayout.State state) {
                requestLanguages();
            }
        });
    }

    private void requestLanguages(){
        showLoading(false);
        UserApi.getLanguageMap(apiProxy);
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig customUiConfig = new CustomUiConfig();
        customUiConfig.leftAreaStyle = CustomUiConfig.AreaStyle.ICON_STYLE;
        customUiConfig.rightAreaStyle = CustomUiConfig.AreaStyle.TEXT_STYLE;
        customUiConfig.middleText = getString(R.string.user_attribute_language);
        customUiConfig.leftText = getString(R.string.back_icon);
        customUiConfig.rightText = getString(R.string.operation_ok_1);
        return customUiConfig;
    }

    @Override
    public void onTopbarLeftPress() {
        finish();
    }

    @Override
    public void onTopbarRightPress() {
        //获取选中的Item
        if(listView.getCheckedItemCount() == 0){
            ToastUtils.showToast(R.string.user_attribute_language_desc);
            return;
        }
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if(listView.isItemChecked(i)){
                // The sum equals a bitwise OR only when each V is a distinct single bit; checking
                // V 1 and V 4 sends 5, which the load step decodes back to the same two rows.
                total += (adapter.getItem(i).V);
            }
        }
        // The dialog is hidden again in modifyCallback.doPreWork when the response arrives.
        showNoCancelDialog();
        Map<String, String> map = new HashMap<>();
        map.put("language", String.valueOf(total));
        UserApi.modifyUserInfo(apiProxy, map);
    }

    private static class LanguageAdapter extends BaseAdapter {

        private List<Language> datas;

        public LanguageAdapter() {

        }

        @Override
        public int getCount() {
            // Reports zero rows until setDatas first runs, so the adapter can be attached to the
            // list before any data arrives.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Language getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Rows are inflated once and then recycled; the holder stored as the tag saves
            // repeated findViewById lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ct_checkable_list_item, parent, false);
                holder = new ViewHolder();
                holder.language = (TextView) convertView.findViewById(R.id.simple_text);
                holder.tvState = (IconTextView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the text is set here; the checked state is held by the ListView, not by the
            // adapter.
            holder.language.setText(getItem(position).K);
            return convertView;
        }

        /**
         * Reuses one backing list, replacing its contents with the given entries and refreshing
         * the list view.
         */
        public void setDatas(List<Language> languages) {
            if (datas == null) {
                datas = new ArrayList<Language>();
            } else {
                datas.clear();
            }
            datas.addAll(languages);
            notifyDataSetChanged();
        }


        private final static class ViewHolder {
            TextView language;
            IconTextView tvState;
        }
    }

    /**
     * One selectable entry: K is the text shown in its row, and V is the bit value that is tested
     * on load and summed on save.
     */
    public static class Language{
        public String K;
        public int V;
    }

    /**
     * Response body of getLanguageMap, as read by languageCallback.
     */
    public static class Languages{
        public List<Language> list;
    }
}
