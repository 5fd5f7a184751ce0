/*
 * Edits the highlight part of a trip service and adds a category list to the shared
 * ParaEditActivity editing. The categories are copied from serviceInfo when the screen is created
 * and shown as paras in a list view. They change only through the result of EditTripTagsActivity.
 * The current list goes into the save intent through saveOtherAction, and saveAction refuses to
 * save while the list is empty.
 */
package com.tordetia.business.tripservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.tordetia.business.tripservice.model.CategoryInfo;
import com.tordetia.component.para.ParaListView;
import com.tordetia.component.para.model.Para;
import com.tordetia.service.R;
import com.lab.utils.ListUtils;
import com.lab.jumper.ActivityJumper;
import com.tordetia.util.tracking.ScreenTracker;

import java.util.ArrayList;
import java.util.List;

public class EditTripHighLightActivity extends ParaEditActivity {
    /**
     * This code identifies the tag screen's result in onActivityResult; any other request code is
     * ignored here and passed to the parent.
     */
    public final static int TAG_REQUEST_CODE = 1;
    @Bind(R.id.tag_layout)
    View tagLayout;
    @Bind(R.id.category_content)
    ParaListView mCategoryListView;
    /**
     * Holds the categories currently chosen. A result from the tag screen replaces this list
     * outright instead of merging into it.
     */
    private ArrayList<CategoryInfo> categoryList = new ArrayList<>();
    private Animation shakeAnimation;

    @Override
    protected void saveOtherAction(Intent intent) {
        // This uses the same key under which the list is passed to and from the tag screen.
        intent.putExtra(EditTripTagsActivity.TAG_KEY, categoryList);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.page_edit_highlight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The animation is loaded once here and reused each time saveAction rejects an empty
        // selection.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        mCategoryListView.setCircleColor(R.color.qiaomai_7c706e);

        // serviceInfo may be null. The elements are copied into categoryList, so later clear calls
        // act on this list, not on the list held by serviceInfo.
        if(null != serviceInfo && !ListUtils.isEmpty(serviceInfo.getCateList())){
            categoryList.addAll(serviceInfo.getCateList());
        }

        initTags();
    }

    /**
     * Turns each category into its name and shows them; for example, categories named "Food" and
     * "Hike" become two paras. An empty list hides the view instead.
     */
    private void initTags(){
        if(!ListUtils.isEmpty(categoryList)){
            mCategoryListView.setVisibility(View.VISIBLE);
            List<String> paraList = new ArrayList<>();
            for(CategoryInfo categoryInfo : categoryList){
                paraList.add(categoryInfo.getName());
            }
            bindParaItem(mCategoryListView,paraList);
        }else{
            mCategoryListView.setVisibility(View.GONE);
        }
    }

    private void bindParaItem(ParaListView paraListView, List<String> paraOutput){
        if(!ListUtils.isEmpty(paraOutput)){
            List<Para> paraList = new ArrayList<>();
            for(String item : paraOutput){
                // Names that are null or empty are dropped, so a category with no name produces no
                // para.
                if(!TextUtils.isEmpty(item)){
                    paraList.add(new Para(item));
                }
            }

            paraListView.setParas(paraList);
        }
    }

    @Override
    protected boolean saveAction() {
        // Returns false without calling the parent, so nothing is saved; the shaking tag row
        // points the user to the missing choice.
        if(ListUtils.isEmpty(categoryList)){
            tagLayout.startAnimation(shakeAnimation);
            return false;
        }

        return super.saveAction();
    }

    @OnClick(R.id.tag_layout)
    public void navigate2EditTag(){
        // Only ordinals are compared, so the new-mode tracking path is used exactly when the mode
        // is NEW_MODE, and the edit path is used for every other mode.
        if(serviceInfo.getEditMode().ordinal() == TripEditActivity.ContentMode.NEW_MODE.ordinal()){
            ScreenTracker.trackScreen("/insider/trips/create/set/highlights/categories");
        }else{
            ScreenTracker.trackScreen("/insider/trips/edit/set/highlights/categories");
        }

        Intent intent = new Intent(this, EditTripTagsActivity.class);
        intent.putParcelableArrayListExtra(EditTripTagsActivity.TAG_KEY, categoryList);
        ActivityJumper.startActivityForResult(this, intent, TAG_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == TAG_REQUEST_CODE){
            if(resultCode == RESULT_OK){
                if(data.hasExtra(EditTripTagsActivity.TAG_KEY)){
                    // The returned list replaces the field. If the extra is missing, the list is
                    // emptied, and a result other than RESULT_OK leaves the list unchanged.
                    categoryList = data.getParcelableArrayListExtra(EditTripTagsActivity.TAG_KEY);
                }else{
                    categoryList.clear();
                }
                initTags();
            }
        }

        // The parent always receives the result, including request codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
