/*
 * Shows four sections of trip notes (notices, safety, outfit and weather) taken from the
 * OtherNotes passed in the launching Intent, and returns their paragraph lists to the caller.
 * onCreate reads the extras, initView binds the views and, in edit mode, gives each section a
 * navigate action that opens ParaEditActivity, and initData splits each note into paragraphs
 * through ParaProxy. The paragraph lists live in paraListArray, keyed by section type.
 * ParaEditActivity results come back through onActivityResult, using the type as the request code.
 * saveAction packs the four lists into a RESULT_OK Intent and finishes.
 */
package com.tordetia.business.tripservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tordetia.business.tripservice.model.OtherNotes;
import com.tordetia.business.tripservice.ui.EditDetailLayout;
import com.tordetia.component.para.model.Para;
import com.tordetia.component.para.proxy.ParaProxy;
import com.tordetia.service.R;
import com.tordetia.util.tracking.ScreenTracker;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragmentActivity;
import com.lab.jumper.ActivityJumper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TripOtherInstructionActivity extends CustomUiFragmentActivity{
    /**
     * Bound by ButterKnife.bind in initView, so these are null until that call.
     */
    protected @Bind(R.id.trip_attention) EditDetailLayout mTripAttention;
    protected @Bind(R.id.trip_safe_tips) EditDetailLayout mTripSafeTips;
    protected @Bind(R.id.trip_clothes_tips)  EditDetailLayout mTripClothTips;
    protected @Bind(R.id.trip_weather_tips) EditDetailLayout mTripWeatherTips;

    /**
     * Passed to ParaEditActivity as "max_limit" for every section.
     */
    private static final int TEXT_MAX_LIMIT = 1500;

    /**
     * The four type values 1 to 4 act as the section id, the paraListArray key and the request
     * code for ParaEditActivity, so they must stay distinct.
     */
    public static final int ATTENTION_TYPE = 1;

    public static final int SAFE_TIPS_TYPE = ATTENTION_TYPE + 1;

    public static final int CLOTH_TIPS_TYPE = ATTENTION_TYPE + 2;

    public static final int WEATHER_TIPS_TYPE = ATTENTION_TYPE + 3;

    /**
     * Holds the current paragraph list for each section type; a type with no entry is returned as
     * a null extra by saveAction.
     */
    private HashMap<Integer,ArrayList<CharSequence>> paraListArray = new HashMap<>();

    /**
     * Read from the Intent in onCreate; initTypeValue and the navigate actions dereference it
     * without a null check, so callers must supply it.
     */
    private OtherNotes mOtherNotes;

    /**
     * Extra keys of the result Intent built in saveAction, one per section.
     */
    public static final String ATTENTION_KEY = "attention_key";

    public static final String SAFE_KEY = "safe_key";

    public static final String CLOTH_KEY = "cloth_key";

    public static final String WEATHER_KEY = "weather_key";

    /**
     * Extra keys read in onCreate; both launcher methods below write them.
     */
    public static final String EDIT_KEY = "edit";
    public static final String OTHER_NOTE_KEY = "othernotes";

    private boolean isEdit = false;

    /**
     * Only builds the Intent, so the caller can start it for a result and read the lists that
     * saveAction sets.
     */
    public static Intent getOtherNotesIntent(Activity activity, OtherNotes otherNotes, boolean isEdit){
        Intent intent = new Intent(activity, TripOtherInstructionActivity.class);
        intent.putExtra(EDIT_KEY, isEdit);
        intent.putExtra(OTHER_NOTE_KEY, otherNotes);
        return intent;
    }

    public static void startOtherInstructionLayout(Context context, OtherNotes otherNotes, boolean isEdit){
        Intent intent = new Intent(context, TripOtherInstructionActivity.class);
        intent.putExtra(EDIT_KEY, isEdit);
        intent.putExtra(OTHER_NOTE_KEY, otherNotes);
        ActivityJumper.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so mOtherNotes and isEdit are already set
        // for the setup that follows.
        if (getIntent().hasExtra(OTHER_NOTE_KEY)) {
            mOtherNotes = (OtherNotes) getIntent().getSerializableExtra(OTHER_NOTE_KEY);
        }

        if (getIntent().hasExtra(EDIT_KEY)) {
            // Falls back to false, which is read-only mode, when the flag is absent.
            isEdit = getIntent().getBooleanExtra(EDIT_KEY, false);
        }

        super.onCreate(savedInstanceState, R.layout.ct_page_view_other_notes);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // Only edit mode gets navigate actions and the right hint; in read-only mode no section
        // can open the editor.
        if(isEdit){
            initNavigation();
            mTripAttention.showRightHint(true);
            mTripSafeTips.showRightHint(true);
            mTripClothTips.showRightHint(true);
            mTripWeatherTips.showRightHint(true);
        }else{
            mTripAttention.showRightHint(false);
            mTripSafeTips.showRightHint(false);
            mTripClothTips.showRightHint(false);
            mTripWeatherTips.showRightHint(false);
        }

        initTitle();
    }

    @Override
    public void initData() {
        initValue();
        // Runs initTypeValue for each of the four types in turn.
        initValue(ATTENTION_TYPE, SAFE_TIPS_TYPE, CLOTH_TIPS_TYPE, WEATHER_TIPS_TYPE);
    }

    private void initTitle(){
        mTripAttention.setTitle(getString(R.string.trip_attribute_advice));
        mTripClothTips.setTitle(getString(R.string.trip_attribute_outfit));
        mTripWeatherTips.setTitle(getString(R.string.trip_attribute_weather));
        mTripSafeTips.setTitle(getString(R.string.trip_attribute_safety));
    }

    private void initValue(int... types){
        for(int i = 0; i < types.length; i++){
            initTypeValue(types[i]);
        }
    }

    private void initTypeValue(int type){
        ArrayList<CharSequence> stringArray;
        switch (type){
            case ATTENTION_TYPE:
                // In read-only mode an empty notice hides its section, while in edit mode it stays
                // visible so it can be filled. For example, empty safety tips with isEdit false
                // set GONE; with isEdit true, whatever getParaList returns for the empty text is
                // handed to setValueInContent.
                if(TextUtils.isEmpty(mOtherNotes.getServiceNotice()) && !isEdit){
                    mTripAttention.setVisibility(View.GONE);
                }else{
                    stringArray = ParaProxy.getInstance().getParaList(mOtherNotes.getServiceNotice());
                    setValueInContent(ATTENTION_TYPE, stringArray);
                }
                break;
            case SAFE_TIPS_TYPE:
                if(TextUtils.isEmpty(mOtherNotes.getServiceSafeTips()) && !isEdit){
                    mTripSafeTips.setVisibility(View.GONE);
                }else{
                    stringArray = ParaProxy.getInstance().getParaList(mOtherNotes.getServiceSafeTips());
                    setValueInContent(SAFE_TIPS_TYPE, stringArray);
                }
                break;
            case CLOTH_TIPS_TYPE:
                if(TextUtils.isEmpty(mOtherNotes.getServiceWearTips()) && !isEdit){
                    mTripClothTips.setVisibility(View.GONE);
                }else{
                    stringArray = ParaProxy.getInstance().getParaList(mOtherNotes.getServiceWearTips());
                    setValueInContent(CLOTH_TIPS_TYPE, stringArray);
                }
                break;
            case WEATHER_TIPS_TYPE:
                if(TextUtils.isEmpty(mOtherNotes.getUnexpectedWeather()) && !isEdit){
                    mTripWeatherTips.setVisibility(View.GONE);
                }else{
                    stringArray = ParaProxy.getInstance().getParaList(mOtherNotes.getUnexpectedWeather());
                    setValueInContent(WEATHER_TIPS_TYPE, stringArray);
                }
                break;
        }
    }

    private void initNavigation(){
        mTripAttention.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                Bundle bundle = new Bundle();
                bundle.putString("title",getString(R.string.trip_attribute_advice));
                // The existing paragraphs are passed only when this section has a list, so the
                // editor opens with no "para_key" otherwise.
                if(null != paraListArray.get(ATTENTION_TYPE)){
                    bundle.putCharSequenceArrayList("para_key",paraListArray.get(ATTENTION_TYPE));
                }

                // Compares enum ordinals to choose the create or edit tracking path for this
                // screen.
                if(TripEditActivity.ContentMode.NEW_MODE.ordinal() == mOtherNotes.getContentMode().ordinal()){
                    ScreenTracker.trackScreen("/insider/trips/create/set/additional/notices");
                }else{
                    ScreenTracker.trackScreen("/insider/trips/edit/set/additional/notices");
                }

                bundle.putInt("max_limit", TEXT_MAX_LIMIT);

                // The section type doubles as the request code, which onActivityResult uses to
                // route the edited list back to this section.
                ParaEditActivity.launchParaEditActivity(TripOtherInstructionActivity.this,bundle, ATTENTION_TYPE);
            }
        });

        mTripSafeTips.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                // Same tracking choice as the notices section; here it runs before the Bundle is
                // built.
                if(TripEditActivity.ContentMode.NEW_MODE.ordinal() == mOtherNotes.getContentMode().ordinal()){
                    ScreenTracker.trackScreen("/insider/trips/create/set/additional/safety");
                }else{
                    ScreenTracker.trackScreen("/insider/trips/edit/set/additional/safety");
                }

                Bundle bundle = new Bundle();
                bundle.putString("title",getString(R.string.trip_attribute_safety));
                if(null != paraListArray.get(SAFE_TIPS_TYPE)){
                    bundle.putCharSequenceArrayList("para_key",paraListArray.get(SAFE_TIPS_TYPE));
                }
                bundle.putInt("max_limit", TEXT_MAX_LIMIT);

                // Request code SAFE_TIPS_TYPE routes the result back to the safety section.
                ParaEditActivity.launchParaEditActivity(TripOtherInstructionActivity.this,bundle, SAFE_TIPS_TYPE);
            }
        });

        mTripClothTips.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                if(TripEditActivity.ContentMode.NEW_MODE.ordinal() == mOtherNotes.getContentMode().ordinal()){
                    ScreenTracker.trackScreen("/insider/trips/create/set/additional/outfit");
                }else{
                    ScreenTracker.trackScreen("/insider/trips/edit/set/additional/outfit");
                }

                Bundle bundle = new Bundle();
                bundle.putString("title",getString(R.string.trip_attribute_outfit));
                if(null != paraListArray.get(CLOTH_TIPS_TYPE)){
                    bundle.putCharSequenceArrayList("para_key",paraListArray.get(CLOTH_TIPS_TYPE));
                }
                bundle.putInt("max_limit", TEXT_MAX_LIMIT);

                // Request code CLOTH_TIPS_TYPE routes the result back to the outfit section.
                ParaEditActivity.launchParaEditActivity(TripOtherInstructionActivity.this,bundle, CLOTH_TIPS_TYPE);
            }
        });

        mTripWeatherTips.setNavigateAction(new EditDetailLayout.NavigateAction() {
            @Override
            public void navigate() {
                if(TripEditActivity.ContentMode.NEW_MODE.ordinal() == mOtherNotes.getContentMode().ordinal()){
                    ScreenTracker.trackScreen("/insider/trips/create/set/additional/weather");
                }else{
                    ScreenTracker.trackScreen("/insider/trips/edit/set/additional/weather");
                }

                Bundle bundle = new Bundle();
                bundle.putString("title",getString(R.string.trip_attribute_weather));
                if(null != paraListArray.get(WEATHER_TIPS_TYPE)){
                    bundle.putCharSequenceArrayList("para_key",paraListArray.get(WEATHER_TIPS_TYPE));
                }
                bundle.putInt("max_limit", TEXT_MAX_LIMIT);

                // Request code WEATHER_TIPS_TYPE routes the result back to the weather section.
                ParaEditActivity.launchParaEditActivity(TripOtherInstructionActivity.this,bundle, WEATHER_TIPS_TYPE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; any other result leaves the section's list and
        // display as they were.
        if(resultCode == RESULT_OK){
            ArrayList<String> highList = data.getStringArrayListExtra("para_key");
            // Request codes outside 1 to 4 match no case in setValueInContent and are ignored. A
            // null list removes the section's entry.
            setValueInContent(requestCode, highList);
        }
    }

    /**
     * Takes Object so the ParaProxy list and the returned string list can share one path into
     * setValueToLayout.
     */
    private void setValueInContent(int type, Object highList){
        switch (type){
            case ATTENTION_TYPE:
                setValueToLayout(mTripAttention, type, highList);
                break;
            case SAFE_TIPS_TYPE:
                setValueToLayout(mTripSafeTips, type, highList);
                break;
            case CLOTH_TIPS_TYPE:
                setValueToLayout(mTripClothTips, type, highList);
                break;
            case WEATHER_TIPS_TYPE:
                setValueToLayout(mTripWeatherTips, type, highList);
                break;
        }
    }

    private void setValueToLayout(EditDetailLayout editLayout, int type, Object object){
        List<Para> paras = new ArrayList<>();
        // A List becomes one Para per element and is stored as this type's entry. Anything else,
        // including null, removes the entry and leaves the layout with an empty list. For example,
        // a two-line result shows two Para rows and is saved under its type.
        if(object instanceof List){
            // An ArrayList<String> from the result Intent passes this cast because generics are
            // erased at runtime.
            ArrayList<CharSequence> list = (ArrayList<CharSequence>) object;
            for(CharSequence charSequence : list){
                Para para = new Para(charSequence);
                paras.add(para);
            }
            paraListArray.put(type,list);
        }else{
            paraListArray.remove(type);
        }
        editLayout.setParaList(paras);
    }

    /**
     * Skips super.onBackPressed; saveAction sets the result and finishes the activity instead.
     */
    @Override
    public void onBackPressed() {
        saveAction();
    }

    private void saveAction(){
        Intent intent = new Intent();
        // Each absent entry is written as a null extra, so the caller must handle a missing list
        // for any section.
        intent.putCharSequenceArrayListExtra(ATTENTION_KEY,paraListArray.get(ATTENTION_TYPE));
        intent.putCharSequenceArrayListExtra(SAFE_KEY,paraListArray.get(SAFE_TIPS_TYPE));
        intent.putCharSequenceArrayListExtra(CLOTH_KEY,paraListArray.get(CLOTH_TIPS_TYPE));
        intent.putCharSequenceArrayListExtra(WEATHER_KEY,paraListArray.get(WEATHER_TIPS_TYPE));
        // The result is always RESULT_OK, even when nothing was edited.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean initCloseTopBar() {
        return false;
    }

    @Override
    public CustomUiConfig initCustomUiConfig() {
        // Sets up the top bar with a back icon on the left and the additional-info title in the
        // middle.
        CustomUiConfig config = new CustomUiConfig();
        config.leftText = getString(R.string.back_icon);
        config.middleText = getString(R.string.trip_group_additional_info);
        return config;
    }

    @Override
    public void onTopbarLeftPress() {
        saveAction();
        onBackPressed();
    }
}
