/*
 * Collects the avatar, city, gender and self-introduction for the logged-in user, saves them, and
 * then routes the user to the next step. The passed CtUserInfo seeds the fields and
 * loadUserProfile paints them. Picker results arrive in onActivityResult, and a cropped avatar is
 * uploaded through QiniuService, which sets mUploadedAvaUrl. next() validates the fields and sends
 * modifyUserInfo. Both that call and commitServiceInfo share mApiProxy and come back through
 * onProxyResult, which uses judgeJumper2WhichPage to pick phone verification, ID verification or
 * committing the service.
 */
package com.tordetia.business.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordetia.apiservice.ServiceApi;
import com.tordetia.apiservice.UserApi;
import com.tordetia.business.home.IndexActivity;
import com.tordetia.business.login.LoginInstance;
import com.tordetia.business.tripservice.model.FormType;
import com.tordetia.business.tripservice.model.SelectMenu;
import com.tordetia.business.tripservice.model.ServiceInfo;
import com.tordetia.business.tripservice.proxy.ServiceFormProxy;
import com.tordetia.business.tripservice.ui.IconTextView;
import com.tordetia.business.tripservice.ui.SelectMenuFragment;
import com.tordetia.business.user.model.CtUserInfo;
import com.tordetia.component.item.ItemLayout;
import com.tordetia.service.R;
import com.tordetia.util.CacheDirs;
import com.tordetia.util.ImageFetcherManager;
import com.tordetia.util.ResHelper;
import com.tordetia.util.tracking.ScreenTracker;
import com.tordetia.util.SubmitSuccessLauncher;
import com.lab.app.AppContextHolder;
import com.lab.app.customui.CustomUiConfig;
import com.lab.app.customui.CustomUiFragment;
import com.lab.jumper.FragmentReplacer;
import com.lab.logtrack.LogTrack;
import com.lab.network.model.CtApiResponse;
import com.lab.network.model.IProxyCallback;
import com.lab.network.model.ProxyResult;
import com.lab.network.proxy.ApiProxy;
import com.lab.photopicker.EasyImage;
import com.lab.photopicker.EasyImageCallback;
import com.lab.utils.BitmapUtils;
import com.lab.utils.ImageLoaderUtils;
import com.lab.utils.ToastUtils;
import com.lab.utils.imageupload.imp.QiniuService;
import com.lab.utils.imageupload.model.QiniuTokenObject;
import com.lab.widget.WordCountView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteInsiderInfoFragment extends CustomUiFragment implements
	IProxyCallback {
	
	/**
	 * Step indicator bars coloured by initProgress: the first is always the theme colour, the
	 * second follows the validType bit and the third follows the ID check status.
	 */
	@Bind(R.id.v1)
	View mStep1;
	@Bind(R.id.v2)
	View mStep2;
	@Bind(R.id.v3)
	View mStep3;
	
	@Bind(R.id.civ_ava)
    CircleImageView mAvatar;
	@Bind(R.id.it_icon)
	IconTextView mCameraIcon;
	@Bind(R.id.tv_nickName)
	TextView mNickName;
	@Bind(R.id.il_address)
	ItemLayout mAddress;
	@Bind(R.id.il_gender)
	ItemLayout mGender;
	@Bind(R.id.wcv_self_intro)
    WordCountView mSelfIntroEdit;

	private ImageFetcherManager mImageFetcherManager;
	/**
	 * Destination of the crop and source of the upload; chooseAva sets it before the chooser
	 * opens.
	 */
	private File tempPhotoFile;
	/**
	 * A single proxy serves both modifyUserInfo and commitServiceInfo, so onProxyResult tells the
	 * responses apart by API name.
	 */
	private ApiProxy mApiProxy = new ApiProxy(this);
	/**
	 * The array index becomes the menu key in chooseGender: index 0 is male and index 1 is female.
	 */
	private String[] genders = new String[]{ResHelper.getString(R.string.user_attribute_gender_value_male), ResHelper.getString(R.string.user_attribute_gender_value_female)};
	private ServiceInfo mServiceInfo;
	private CtUserInfo mUserInfo;
	/**
	 * Codes sent as the "gender" parameter, while genderPara may instead hold the display text
	 * chosen from the menu.
	 */
	private static final String GENDER_MALE = "1";
	private static final String GENDER_FEMALE = "2";
	/**
	 * Starts as the existing head picture and is replaced after a successful upload; isAllComplete
	 * requires it to be non-empty.
	 */
	private String mUploadedAvaUrl;
	/**
	 * Request code for the submit-success screen; a RESULT_OK coming back from it finishes the
	 * host activity.
	 */
	private static final int REQUEST_CODE_ID_SUCCESS = 1;
	private String headPicPara;
	private String genderPara;
	private String cityPara;
	private String introducePara;
	private String cityChose;
	/**
	 * cityAbbr, country, countryName and address are set only from a city picker result, so next()
	 * sends city fields only after a pick on this screen.
	 */
	private String cityAbbr;
	private String country;
	private String countryName;
	private String address;

	/**
	 * The argument keys "service_info" and "userinfo" must match the ones onCreateView reads back.
	 */
	public static CompleteInsiderInfoFragment newInstance(ServiceInfo serviceInfo, CtUserInfo ctUserInfo) {
		CompleteInsiderInfoFragment fragment = new CompleteInsiderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("service_info", serviceInfo);
        bundle.putSerializable("userinfo", ctUserInfo);
        fragment.setArguments(bundle);
		return fragment;
	}
	
    @Override
    public boolean initCloseTopBar() {
        return false;
    }
	
	/**
	 * The right-hand text acts as a skip button, and pressing it runs onTopbarRightPress.
	 */
	@Override
    public CustomUiConfig initCustomUiConfig() {
        CustomUiConfig config = new CustomUiConfig();
        config.middleText = getString(R.string.trip_operation_profile_title_1);
        config.rightAreaStyle= CustomUiConfig.AreaStyle.TEXT_STYLE;
        config.rightText = getString(R.string.operation_skip);
        return config;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_create_trip_base_info);

		if(getArguments() != null) {
			mServiceInfo = (ServiceInfo) getArguments().getSerializable("service_info");
			mUserInfo = (CtUserInfo) getArguments().getSerializable("userinfo");
		}
		
		return rootView;
	}
	
	@Override
	public void initView() {
		// getView() is non-null only after onCreateView has returned, so this binding depends on
		// initView being called after view creation.
		ButterKnife.bind(this, getView());
        mSelfIntroEdit.getEditView().setTextSize(17);
	}

	@Override
	public void initData() {
		mImageFetcherManager = new ImageFetcherManager(this, ImageFetcherManager.Source.SELF_INFO_SELECT);
		
		// Without user info nothing is prefilled and initProgress does not run, so the step bars
		// keep their layout colours.
		if (mUserInfo != null){
            headPicPara = mUserInfo.getHeadPic();
			genderPara = mUserInfo.getGender();
			cityChose = mUserInfo.getCity();
            introducePara = mUserInfo.getIntroduce();
			mSelfIntroEdit.setText(introducePara);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.trip_operation_profile_name));
            // The nickname comes from the logged-in user, not from the passed mUserInfo.
            stringBuilder.append(", ").append(LoginInstance.getInstance()
					.getUserInfo().getNick());
			mNickName.setText(stringBuilder);
			
			// Seeding with the existing head picture lets a user who already has one pass
			// isAllComplete without uploading again.
			mUploadedAvaUrl = headPicPara;
			loadUserProfile();
			
			initProgress();
			
		}
		
	}

	@Override
	public void initListener() {
		
	}
	
	@OnClick(R.id.civ_ava)
    public void chooseAva(){
        // The chooser opens only when a temp file could be created, because that file is where the
        // crop is written.
        tempPhotoFile = CacheDirs.getTempImageFile(AppContextHolder.context);
        if(tempPhotoFile != null) {
            EasyImage.openChooser(this, "", true);
        }
    }
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// City picker result: the five extras are stored, with cityChose shown on screen and
		// address sent later as "city". The return keeps this result away from the image handling
		// below.
		if (resultCode == Activity.RESULT_OK && requestCode == ChooseCityActivity.REQUEST_CHOOSE_LOCATION){
			cityChose = data.getStringExtra("CITY_NAME_KEY");
			cityAbbr = data.getStringExtra("CITY_ABBR_KEY");
			country = data.getStringExtra("COUNTRY_ABBR_KEY");
			countryName = data.getStringExtra("COUNTRY_NAME_KEY");
			address = data.getStringExtra("ADDRESS_KEY");
			loadUserProfile();
			return;
		}
		
		// There is no return here, so after finishing, the result still passes through EasyImage
		// handling.
		if (requestCode == REQUEST_CODE_ID_SUCCESS && Activity.RESULT_OK == resultCode) {
            getHostActivity().finish();
        }
        boolean isHandled = EasyImage.handleActivityResult(requestCode, resultCode, data, getHostActivity(), new EasyImageCallback() {
            @Override
            public void onImagePicked(File file, EasyImage.ImageSource source) {
                // Crops the picked file into tempPhotoFile; a false result shows a data-error
                // toast.
                boolean hasPicked = mImageFetcherManager.crop(file, tempPhotoFile, null);
                if(!hasPicked){
                    ToastUtils.showToast(R.string.feedback_data_err);
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source) {

            }

            @Override
            public void onCanceled(EasyImage.ImageSource source) {
                // Deletes a camera photo that was taken but then cancelled, so no leftover file
                // remains.
                if(source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(AppContextHolder.context);

                    if (photoFile != null)
                        photoFile.delete();
                }
            }
        });
        // A result with request code 1003 that EasyImage did not consume decodes tempPhotoFile,
        // shows it as a preview and starts the upload.
        if(!isHandled && 1003 == requestCode
                && Activity.RESULT_OK == resultCode) {
            Uri rawUri = Uri.fromFile(tempPhotoFile);
            Bitmap bp = BitmapUtils.decodeBitmap(getHostActivity(), rawUri);
            if(bp != null) {
            	mAvatar.setImageBitmap(bp);
            	updateImage();
            }
        }
    }

	/**
	 * Uploads in two steps: first request a token, then asynchronously put tempPhotoFile under an
	 * object name derived from the user's uid. Every terminal callback hides the loading view.
	 * After a failure the preview stays visible but mUploadedAvaUrl keeps its earlier value, and a
	 * token failure shows no message.
	 */
	protected void updateImage() {
		showLoading();
		QiniuService.INSTANCE.requestTokenObject(new QiniuService.RequestQiniuTokenCallback() {
			
			@Override
			public void onSuccess(QiniuTokenObject qiniuTokenObject) {
				CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
				QiniuService.INSTANCE.asyncPutImage(QiniuService.getObjectName(userInfo.getUid()), tempPhotoFile.getAbsolutePath(), new QiniuService.UploadCallback() {
					
					@Override
					public void onSuccess(String url) {
						hideLoading();
						mUploadedAvaUrl = url;
					}
					
					@Override
					public void onProgress(int progress) {
						LogTrack.logDebug("progress"+progress);
					}
					
					@Override
					public void onFailure(String error) {
						hideLoading();
						ToastUtils.showToast(error);
					}
				});
			}
			
			@Override
			public void onFailed(String errorMsg) {
				hideLoading();
			}
		});
	}
	
	/**
	 * Does nothing when nobody is logged in. A known avatar URL hides the camera icon.
	 */
	private void loadUserProfile() {
		CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
		if(userInfo != null) {
			if(mUploadedAvaUrl != null) {
			    ImageLoaderUtils.displayPlaceholder(mUploadedAvaUrl, mAvatar, null);
				mCameraIcon.setVisibility(View.GONE);
			}
			if(cityChose != null){
			    mAddress.setleftText(cityChose);
			}
			if(genderPara != null){
				// genderPara holds either the gender code or the picked menu text
				if(GENDER_MALE.equals(genderPara) || getString(R.string.user_attribute_gender_value_male).equals(genderPara))
	                mGender.setleftText(getString(R.string.user_attribute_gender_value_male));
	            else
                    mGender.setleftText(getString(R.string.user_attribute_gender_value_female));
			}

			// An empty city shows the hint text. Otherwise, with countryName "Japan" and cityChose
			// "Tokyo" the label reads "Japan-Tokyo", and when the country name equals the city
			// only the city is shown.
			if(TextUtils.isEmpty(cityChose)) {
				mAddress.setleftText(getString(R.string.user_attribute_city_desc));
			} else {
				if(!TextUtils.isEmpty(countryName) && !countryName.equals(cityChose)){
					mAddress.setleftText(countryName + "-" + cityChose);
				}else{
					mAddress.setleftText(cityChose);
				}
			}
		}
	}
	
	@OnClick(R.id.il_address)
	public void chooseCity() {
		ScreenTracker.trackScreen("/user/about/edit/set/city");
		// The chosen location comes back through onActivityResult.
		ChooseCityActivity.chooseLocation(this, 1, false);
	}
	
	@OnClick(R.id.il_gender)
	public void chooseGender() {
		// Menu keys are index strings that onSelect parses back into list positions. genderPara
		// receives the display text, not the code, and next() maps it back: picking key "1" gives
		// the female text and sends gender "2".
		SelectMenuFragment selectMenuFragment = new SelectMenuFragment();
		final List<SelectMenu> selectMenuList = new ArrayList<>();
		for (int i = 0; i < genders.length; ++i) {
			SelectMenu selectMenu = new SelectMenu();
			selectMenu.key = String.valueOf(i);
			selectMenu.value = genders[i];
			selectMenuList.add(selectMenu);
		}
		selectMenuFragment.setTitle(ResHelper.getString(R.string.user_attribute_gender));
		selectMenuFragment.setSelectMenuList(selectMenuList);
		showDialogFragment(selectMenuFragment);

		selectMenuFragment
				.setResultListener(new SelectMenuFragment.OnDataSelectBackListener() {
					@Override
					public void onSelect(SelectMenu data) {
						int i = Integer.parseInt(data.key);
						mGender.setleftText(selectMenuList.get(i).value);
						genderPara = selectMenuList.get(i).value;
					}
				});
	}
	
	@OnClick(R.id.tv_btn_next)
	public void next() {
		// Nothing is sent unless every required field is filled.
		if (isAllComplete()) {
			showLoading();
			Map<String,String> paramsMap = new HashMap<>();
			
			if(mUploadedAvaUrl != null) 
                paramsMap.put("headPic", mUploadedAvaUrl);
			// Any value that is neither the male text nor the male code is sent as the female
			// code.
			if(getString(R.string.user_attribute_gender_value_male).equals(genderPara) || GENDER_MALE.equals(genderPara))
				paramsMap.put("gender", GENDER_MALE);
			else
				paramsMap.put("gender", GENDER_FEMALE);
			// The "city" parameter carries the picker's address, not the displayed cityChose.
			if(!TextUtils.isEmpty(address))
				paramsMap.put("city", address);
			if (!TextUtils.isEmpty(cityAbbr)){
                paramsMap.put("cityAbbr", cityAbbr);
            }
			if (!TextUtils.isEmpty(country)) {
				paramsMap.put("country",country);
			}
			if(!TextUtils.isEmpty(mSelfIntroEdit.getContent()))
				paramsMap.put("introduce", mSelfIntroEdit.getContent().toString());
			
			// The response returns to onProxyResult under the API name "modifyUserInfo".
			UserApi.modifyUserInfo(mApiProxy, paramsMap);
		}
	}
	
	@Override
	public boolean onProxyResult(ProxyResult<?> proxyResult) {
		// Results that arrive after the fragment is detached are ignored; the method returns false
		// in every case.
		if(isAdded()) {
			CtApiResponse result = (CtApiResponse) proxyResult.getData();
			if("modifyUserInfo".equals(result.getApiName())){
				if (result.isResponseNormal()){
	                if (result.result instanceof CtUserInfo){
	                	CtUserInfo ctUserInfo = (CtUserInfo)result.result;
	                	// Refreshes the RongIM chat cache so the new nickname and head picture
	                	// show up in chats.
	                	RongIM.getInstance().refreshUserInfoCache(new UserInfo(ctUserInfo.getUid(), ctUserInfo.getNick(), Uri.parse(ctUserInfo.getHeadPic())));
                        hideLoading();
	                	
	                	int validType = ctUserInfo.getValidType();
	                	// Routing uses the validType from the fresh response.
	                	judgeJumper2WhichPage(validType);
	                }
	            }else{
	                if (!TextUtils.isEmpty(result.msg)){
                        hideLoading();
	                    ToastUtils.showToast(result.msg);
	                }
	            }
			} else if ("commitServiceInfo".equals(result.getApiName())){
                hideLoading();
	            if (result.isResponseNormal()) { // 成功
	                if (result.result instanceof ServiceInfo){
	                    ServiceInfo serviceInfo = (ServiceInfo) result.result;
	                    mServiceInfo.setSid(serviceInfo.getSid());
	                    LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent("ct_trip_service_status_changed"));
	                    IndexActivity.gotoTab(getActivity(), 0);
	                    getActivity().finish();
	                }
	            } else if (!TextUtils.isEmpty(result.msg)){
	                ToastUtils.showToast(result.msg);
                }
	        }
		}
		return false;
	}

	/**
	 * Checks bit 0 of validType: validType 3 gives 3 & 1 = 1 and the theme colour, while 2 gives 0
	 * and grey. An ID check status of 2 or 3 turns step 3 grey. The caller guarantees mUserInfo is
	 * non-null.
	 */
	private void initProgress() {
		// set progress bar
		mStep1.setBackgroundColor(ResHelper.getThemeColor());
		if ((mUserInfo.getValidType() & 1) == 1) {
			mStep2.setBackgroundColor(ResHelper.getThemeColor());
		}else{
			mStep2.setBackgroundColor(ResHelper.getColor2(R.color.ganshi_ded8d7));
		}
		if (2 == mUserInfo.getIdCheckStatus() || 3 == mUserInfo.getIdCheckStatus()){
		    mStep3.setBackgroundColor(ResHelper.getColor2(R.color.ganshi_ded8d7));
        }else{
            mStep3.setBackgroundColor(ResHelper.getThemeColor());
        }
		
	}
	
	/**
	 * 判断跳转到哪个界面
	 */
	private void judgeJumper2WhichPage(int validType) {
		// Three outcomes. If bit 0 of validType is clear, this fragment is replaced by phone
		// verification. Otherwise, if the logged-in user's ID check status is 2 or 3, it is
		// replaced by ID verification. Otherwise the service is committed with online state 1 and
		// the success screen opens at the same time. Both verification fragments receive the
		// originally passed mUserInfo.
		CtUserInfo userInfo = LoginInstance.getInstance().getUserInfo();
		if ((validType & 1) != 1) {
			// 跳转到验证手机页面
			FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container, VerifyUserMoblieFragment.newInstance(mServiceInfo, mUserInfo),
	                VerifyUserMoblieFragment.class.getName(), false);
		}else if (2 == userInfo.getIdCheckStatus() || 3 == userInfo.getIdCheckStatus()) {
			// 跳转到身份认证页面
			FragmentReplacer.replaceFragment(getHostActivity().getCustomSelfFragmentManager(), R.id.container, VerifyIDFragment.newInstance(mServiceInfo, mUserInfo),
	                VerifyIDFragment.class.getName(), false);
		} else {
			// 提交服务
			mServiceInfo.setOnlineState(1);
			ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
			SubmitSuccessLauncher.launchTripSubmitSuccess(CompleteInsiderInfoFragment.this, REQUEST_CODE_ID_SUCCESS);
		}
	}
	
	/**
     * 判断所有内容是否填写完整
     */
    private boolean isAllComplete() {
    	// Checks run in a fixed order (avatar, city, gender, introduction), and only the first
    	// missing field gets a toast, so each tap shows at most one message.
    	boolean bool = false;
    	if (TextUtils.isEmpty(mUploadedAvaUrl)) {
			ToastUtils.showToast(getHostActivity(), getString(R.string.user_complete_profile_picture_desc), Toast.LENGTH_SHORT);
		} else if(TextUtils.isEmpty(cityChose)){
			ToastUtils.showToast(getHostActivity(), getString(R.string.trip_operation_profile_notice_1), Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(genderPara)){
		    ToastUtils.showToast(getHostActivity(), getString(R.string.trip_operation_profile_notice_2), Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(mSelfIntroEdit.getContent())) {
			ToastUtils.showToast(getHostActivity(), getString(R.string.trip_operation_profile_notice_3), Toast.LENGTH_SHORT);
		}else {
			bool = true;
		}
		
		return bool;
    }
    
    @Override
    public void onTopbarRightPress() {
        // Skip commits only when the service is in one of the four listed states and its title
        // form is complete; otherwise the press does nothing. It uses online state 2, unlike the 1
        // set in judgeJumper2WhichPage, and the reply is handled by the commitServiceInfo branch.
        if ((mServiceInfo.isUnSync() || mServiceInfo.isCheckFailed() || mServiceInfo.isDraft() || mServiceInfo.isChecking())
                && ServiceFormProxy.getInstance().isFormComplete(mServiceInfo, FormType.TITLE)) {
            showLoading();
            mServiceInfo.setOnlineState(2);
            ServiceApi.commitServiceInfo(mApiProxy, mServiceInfo);
        }
    }

    @Override
	public boolean onBackPressed() {
		return false;
	}
	
}
