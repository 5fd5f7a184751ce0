/*
 * Overlays a full-size loading, empty or no-network view on top of the layout's own children
 * according to a State value. changeState is the only path that swaps overlays. It inflates the
 * target view lazily from a layout resource and caches it, attaches it and brings it to the front,
 * then detaches the previous state's view. The empty overlay is refilled from the stored text,
 * logo and action settings each time it is shown. The no-network overlay picks its message from
 * the current network type and retries by switching to Loading when tapped. The setters for the
 * empty view's content only store values, so they take effect the next time Empty is shown.
 */
package com.tordetia.component.statelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordetia.service.R;
import com.tordetia.util.ViewUtils;
import com.lab.app.AppContextHolder;
import com.lab.network.connectivity.NetworkType;

/**
 * 根据状态显示空、加载中、无网络视图的布局
 */
public class StateLayout extends FrameLayout{
    /**
     * Resource ids of the three overlays. A value of 0 or less means none, and addNewState and
     * removeState then refuse that state unless a view was already inflated for it.
     */
    private int emptyLayoutID = -1;
    private int noNetworkLayoutID = -1;
    private int loadingLayoutID = -1;

    /**
     * Text and drawable resources for the empty overlay, read from attributes or setters; -1 marks
     * unset, and bindEmptyView applies a text id only when it is above 0.
     */
    private @StringRes int emptyTitleRes;
    private @StringRes int emptyContentRes;
    private @StringRes int emptyActionRes;
    private @DrawableRes int emptyLogoRes;

    /**
     * Overlay views are inflated on first use and reused afterwards, so changing a layout id after
     * inflation no longer changes the view.
     */
    private View loadingLayout;
    private View emptyLayout;
    private View noNetworkLayout;
    /**
     * Starts at INIT, where no overlay is attached.
     */
    private State state = State.INIT;

    private OnClickStateLayoutListener mOnClickStateLayoutListener;

    private LayoutInflater inflater;

    /**
     * Read only when the empty overlay is bound, to set the action view's final visibility.
     */
    private boolean isShowAction = true;

    private InterceptTouchEventListener mInterceptTouchEventListener;

    private Action action;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor, using the StateLayoutStyle theme attribute as
        // the default style.
        this(context, attrs, R.attr.StateLayoutStyle);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 读取自定义属性
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.StateLayout, defStyle, R.style.StateLayout_Default);
        // Attribute indices 0 to 6 fill the fields below. Only the loading and no-network overlays
        // fall back to built-in layouts, so Empty stays unavailable until an empty layout id is
        // supplied by attribute or setter.
        emptyLayoutID = a.getResourceId(1, -1);
        loadingLayoutID = a.getResourceId(0, R.layout.default_loading_layout);
        noNetworkLayoutID = a.getResourceId(2, R.layout.default_no_network_layout);

        emptyTitleRes = a.getResourceId(4, -1);
        emptyContentRes = a.getResourceId(3, -1);
        emptyActionRes = a.getResourceId(6, -1);
        emptyLogoRes = a.getResourceId(5, -1);

        a.recycle();

        // Kept for the lazy overlay inflation in addNewState.
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * 设置空layout
     */
    public void setEmptyLayoutID(int emptyLayoutID) {
        // Has no effect once emptyLayout has been inflated, because addNewState only inflates when
        // the cached view is null.
        this.emptyLayoutID = emptyLayoutID;
    }

    /**
     * 设置空的Logo
     */
    public void setEmptyLogoRes(@DrawableRes int emptyLogoRes) {
        this.emptyLogoRes = emptyLogoRes;
    }

    /**
     * 设置empty内容
     */
    public void setEmptyContentRes(@StringRes int emptyContentRes) {
        this.emptyContentRes = emptyContentRes;
    }

    /**
     * set empty title
     */
    public void setEmptyTitleRes(int emptyTitleRes) {
        this.emptyTitleRes = emptyTitleRes;
    }

    /**
     * 显示Action 默认显示
     */
    public void showAction() {
        isShowAction = true;
    }

    /**
     * 隐藏action
     */
    public void hideAction() {
        isShowAction = false;
    }

    /**
     * 获取空的view
     */
    public View getEmptyLayout() {
        return emptyLayout;
    }

    public View getNoNetworkLayout() {
        return noNetworkLayout;
    }

    /**
     * Returns false when newState equals the current state, or when its overlay cannot be shown.
     * The new overlay is attached before the old one is removed, and state is recorded even when
     * adding fails. For example, going from Loading to Empty with no empty layout id and no cached
     * view removes the loading overlay, records Empty and returns false.
     */
    public boolean changeState(State newState) {
        boolean result = false;
        State oldState = state;
        if(state != newState) {
            result = addNewState(newState);
            removeState(oldState);
        }
        state = newState;
        return result;
    }

    /**
     * Delegates unchanged to FrameLayout; the overlays are added through this same path.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * bind view
     */
    private void bindEmptyView(View rootView) {
        // The null checks below skip any of these four views that comes back null for the inflated
        // empty layout.
        TextView title = ViewUtils.findTextView(rootView, R.id.empty_title);
        TextView content = ViewUtils.findTextView(rootView, R.id.empty_content);
        TextView action = ViewUtils.findTextView(rootView, R.id.empty_action);
        ImageView logo = ViewUtils.findImageView(rootView, R.id.empty_image);

        if(title != null && emptyTitleRes > 0) {
            title.setText(emptyTitleRes);
        }

        if(content != null && emptyContentRes > 0) {
            content.setText(emptyContentRes);
        }

        if(action != null) {
            if(emptyActionRes > 0) {
                action.setText(emptyActionRes);
            }
            if(emptyActionRes == -1) {
                action.setVisibility(INVISIBLE);
            }
            // isShowAction sets the final visibility, GONE when hidden and VISIBLE otherwise,
            // whatever the action text id.
            action.setVisibility(isShowAction ? VISIBLE : GONE);

            // The click listener is attached only if setAction was called before Empty is shown;
            // it calls whichever Action the field holds at click time.
            if(this.action != null) {
                action.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StateLayout.this.action.performEmptyAction();
                    }
                });
            }
        }

        if(logo != null) {
            // Unlike the texts, the logo is set without checking emptyLogoRes.
            logo.setImageResource(emptyLogoRes);
        }
    }

    private boolean addNewState(State newState) {
        // Attaches the overlay for newState and reports whether one was available; INIT instead
        // detaches all three overlays.
        switch (newState) {
            case INIT:
                removeView(emptyLayout);
                removeView(noNetworkLayout);
                removeView(loadingLayout);
                return true;
            case Loading:
                // With neither an id nor a cached view there is nothing to show, so the method
                // reports false and leaves the children as they are.
                if(loadingLayoutID <=0 && loadingLayout == null) {
                    return false;
                }
                if(loadingLayout == null) {
                    // Inflated with attachToRoot false, so it can be added below with explicit
                    // match-parent params.
                    loadingLayout = inflater.inflate(loadingLayoutID, this, false);
                }
                if(loadingLayout != null) {
                    try {
                        // Detaches the view from any current parent first, since a view that has a
                        // parent cannot be added again; errors while detaching are ignored.
                        if(loadingLayout.getParent() != null) {
                            ViewGroup parent = (ViewGroup) loadingLayout.getParent();
                            parent.removeView(loadingLayout);
                        }
                    }catch (Exception e) {

                    }
                    addView(loadingLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Being clickable, the overlay consumes touches instead of letting them reach
                    // the content beneath, and bringToFront puts it above the content children.
                    loadingLayout.setClickable(true);
                    loadingLayout.bringToFront();
                }
                return true;
            case Empty:
                if(emptyLayoutID <= 0 && emptyLayout == null) {
                    return false;
                }

                if(emptyLayout == null) {
                    emptyLayout = inflater.inflate(emptyLayoutID, this, false);
                }
                if(emptyLayout != null) {
                    try {
                        if(emptyLayout.getParent() != null) {
                            ViewGroup parent = (ViewGroup) emptyLayout.getParent();
                            parent.removeView(emptyLayout);
                        }
                    }catch (Exception e) {

                    }
                    addView(emptyLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    emptyLayout.setClickable(true);
                    // Rebinding on every show applies the latest empty texts, logo, action
                    // visibility and Action.
                    bindEmptyView(emptyLayout);
                    emptyLayout.bringToFront();
                }
                return true;
            case NoNetwork:
                if(noNetworkLayoutID <= 0 && noNetworkLayout == null) {
                    return false;
                }

                if(noNetworkLayout == null) {
                    noNetworkLayout = inflater.inflate(noNetworkLayoutID, this, false);
                }
                if(noNetworkLayout != null) {
                    try {
                        if(noNetworkLayout.getParent() != null) {
                            ViewGroup parent = (ViewGroup) noNetworkLayout.getParent();
                            parent.removeView(noNetworkLayout);
                        }
                    }catch (Exception e) {

                    }
                    addView(noNetworkLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    noNetworkLayout.setClickable(true);
                    noNetworkLayout.bringToFront();
                    // The message is recomputed from the network type each time this overlay is
                    // shown.
                    bindNetworkView(noNetworkLayout);
                    noNetworkLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap retries: the layout switches to Loading first, then the
                            // listener is told the tap came from the NoNetwork state.
                            changeState(State.Loading);
                            if(mOnClickStateLayoutListener != null) {
                                mOnClickStateLayoutListener.onClick(State.NoNetwork);
                            }
                        }
                    });
                }
                return true;
            default:
                return false;
        }
    }

    private void bindNetworkView(View noNetworkLayout) {
        // If the layout has no no_network_text view, it is left untouched.
        TextView noNetworkText = ViewUtils.findTextView(noNetworkLayout, R.id.no_network_text);
        if(noNetworkText != null) {
            // 0 表示没有网络连接
            if(NetworkType.getNetworkType(AppContextHolder.context) == 0) {
                noNetworkText.setText(R.string.feedback_no_internet_1);
            }else {
                noNetworkText.setText(R.string.feedback_data_err);
            }
        }
    }

    public void setOnClickStateLayoutListener(OnClickStateLayoutListener l) {
        this.mOnClickStateLayoutListener = l;
    }

    /**
     * Detaches the overlay of the state being left. The boolean repeats addNewState's availability
     * check, and changeState ignores it.
     */
    private boolean removeState(State state) {
        switch (state) {
            case INIT:
                return true;
            case Loading:
                if(loadingLayoutID <=0 && loadingLayout == null) {
                    return false;
                }
                removeView(loadingLayout);
                return true;
            case Empty:
                if(emptyLayoutID <=0 && emptyLayout == null) {
                    return false;
                }
                removeView(emptyLayout);
                return true;
            case NoNetwork:
                if(noNetworkLayoutID <= 0 && noNetworkLayout == null) {
                    return false;
                }
                removeView(noNetworkLayout);
                return true;
            default:
                return false;
        }
    }

    public void setInterceptTouchEventListener(InterceptTouchEventListener mInterceptTouchEventListener) {
        this.mInterceptTouchEventListener = mInterceptTouchEventListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked on every event; when the listener returns true, the gesture is taken away from
        // the child views and handled by this layout.
        if(mInterceptTouchEventListener != null && mInterceptTouchEventListener.isInterceptTouchEvent()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * INIT means no overlay; each of the other three maps to one overlay view.
     */
    public enum State {
        Empty,
        Loading,
        NoNetwork,
        INIT
    }

    /**
     * In this class only the no-network overlay's tap calls it.
     */
    public interface OnClickStateLayoutListener {
        void onClick(StateLayout.State nowState);
    }

    public interface Action {
        /**
         * empty view 的点击事件
         */
        void performEmptyAction();
    }

    /**
     * Polled from onInterceptTouchEvent to decide whether child views receive touch events.
     */
    public interface InterceptTouchEventListener {
        boolean isInterceptTouchEvent();
    }
}
