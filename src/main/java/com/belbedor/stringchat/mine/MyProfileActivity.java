/*
 * Shows and edits the signed-in user's profile. initView fetches the profile, the sent and
 * received gift counts and the nationality list, and initInfo fills the views from the profile.
 * Each click opens a dialog, picker, gallery or another screen. Each result writes the new value
 * into a view or a field, then calls updateUserInfo with a type key, which reads that value back
 * to build a one-field save request. The bio is handled differently: edits only raise a flag, and
 * the text is sent when the screen pauses. After a successful save, the shared UserManager cache
 * is updated so other screens see the new nickname and uploaded avatar.
 */
package com.belbedor.stringchat.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.adapter.GiftAdapter;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.GiftBean;
import com.belbedor.stringchat.bean.GuoJiBean;
import com.belbedor.stringchat.bean.HeightWeightBean;
import com.belbedor.stringchat.bean.UploadBean;
import com.belbedor.stringchat.bean.UserInfoBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.home.GiftActivity;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxExceptionUtil;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideEngine;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.ImageFileCompressEngine;
import com.belbedor.stringchat.util.MKUtil;
import com.belbedor.stringchat.util.PermissionUtils;
import com.belbedor.stringchat.util.TimeUtils;
import com.belbedor.stringchat.util.ToastUtils;
import com.belbedor.stringchat.view.BasePickerDialog;
import com.belbedor.stringchat.view.InputDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * Implements TimePicker.OnTimeSelectListener so the activity itself receives birthday picks from
 * chooseDate, in onTimeSelect.
 */
public class MyProfileActivity extends BaseActivity implements TimePicker.OnTimeSelectListener {
    @BindView(R.id.edit_person_info)
    EditText edit_person_info;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_wx_id)
    TextView tv_wx_id;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_guoji)
    TextView tv_guoji;
    @BindView(R.id.tv_height_weight)
    TextView tv_height_weight;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.tv_play_city)
    TextView tv_play_city;
    @BindView(R.id.tv_city_togo)
    TextView tv_city_togo;
    @BindView(R.id.tv_ship)
    TextView tv_ship;
    @BindView(R.id.tv_like_person_tag)
    TextView tv_like_person_tag;
    @BindView(R.id.tv_my_tag)
    TextView tv_my_tag;
    @BindView(R.id.rv_send_gift)
    RecyclerView rv_send_gift;
    @BindView(R.id.rv_receive_gift)
    RecyclerView rv_receive_gift;


    /**
     * Both codes launch the same ChooseCityActivity; the code tells onActivityResult which view
     * and which server field receive the chosen city.
     */
    public static final int REQ_GET_CHOOSE_CITY_RESULT = 11000;
    public static final int REQ_GET_TOGO_CITY_RESULT = 11001;
    /**
     * Built once in initView: heights run 100 to 199 and weights 30 to 149. Each entry pairs the
     * bare number sent to the server with a label carrying its unit.
     */
    private List<HeightWeightBean> heightBeanList;
    private List<HeightWeightBean> weightBeanList;
    /**
     * Filled asynchronously by getGuoJi; chooseNationality indexes it by the picker position, so
     * picker order and list order must match.
     */
    private List<GuoJiBean.ListBean> guoJiBeanList;
    /**
     * The device locale's language, used by chooseNationality only when no app language is stored.
     */
    private String language;
    /**
     * Kept as strings so the height step and the weight step can each rebuild the combined "CM·KG"
     * text and send their own field.
     */
    private String height;
    private String weight;
    private GiftAdapter giftReceiveAdapter;
    private GiftAdapter giftSendAdapter;
    private UserInfoBean userInfoBean;
    /**  修改资料*/
    private String avatar;
    /**
     * Holds the full URL returned by the upload. The cache is updated from it, while avatar holds
     * the short url that is sent to the server.
     */
    private String avatar_full;
    /**
     * The nationality id sent as "ethnic"; guoji holds the localized name shown in tv_guoji.
     */
    private String guojiid;
    private String guoji;
    private String relation;
    private String occupation;
    private String characters;
    private String label;
    /** Set when the bio is edited; the edit is saved once when the screen is left. */
    private boolean bioChanged;
    @Override
    protected int getTitleBarType() {
        return TITLEBAR_DEFAULT;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_profile;
    }

    @Override
    protected void initView() {
        // Resources.getSystem() reports the system configuration, so this reflects the device
        // language rather than any language the app applies to its own resources.
        language = Resources.getSystem().getConfiguration().locale.getLanguage();
        setTitleText(getResources().getString(R.string.editorial_material));
        heightBeanList = new ArrayList<>();
        // 100 entries; for example i = 170 gives value "170" and label "170CM".
        for (int i = 100; i < 200; i++) {
            heightBeanList.add(new HeightWeightBean(String.valueOf(i), i + "CM"));
        }
        weightBeanList = new ArrayList<>();
        // 120 entries; for example i = 60 gives value "60" and label "60KG".
        for (int i = 30; i < 150; i++) {
            weightBeanList.add(new HeightWeightBean(String.valueOf(i), i + "KG"));
        }

        giftReceiveAdapter = new GiftAdapter();
        // Four gifts per row in each grid.
        rv_receive_gift.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_receive_gift.setAdapter(giftReceiveAdapter);

        giftSendAdapter = new GiftAdapter();
        rv_send_gift.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rv_send_gift.setAdapter(giftSendAdapter);
        // be_send 1 fills the sent-gift grid and 2 fills the received-gift grid; see gift_count.
        gift_count(1);
        gift_count(2);

        // The profile and nationality requests run independently, and their responses may arrive
        // in either order.
        getUserInfo();
        getGuoJi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is cleared before sending, so pausing again without new typing does not resend
        // the same bio.
        if (bioChanged) {
            bioChanged = false;
            updateUserInfo("bio");
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // The profile is stored in UserManager first and then shown, so the cache matches the
        // screen. Error codes and failures only show a tip and leave the views as they were.
        BaseRequest.getInstance().getApiService().getUserInfo(getBaseParams())
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UserInfoBean>(mActivity, false) {
                    @Override
                    public void onSuccess(BaseReponse<UserInfoBean> userInfoResponse) {
                        UserManager.getInstance().setUserInfoBean(userInfoResponse.getResult());
                        initInfo(userInfoResponse.getResult());
                    }

                    @Override
                    public void onCodeError(BaseReponse baseResponse) {
                        showTips(baseResponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Fetches gift totals for the current user. be_send 1 targets the sent grid and any other
     * value targets the received grid. Errors are ignored, so a grid stays empty when its request
     * fails.
     */
    private void gift_count(int be_send) {
        Map<String, Object> baseParams = getBaseParams();

        baseParams.put("be_send", be_send);
        baseParams.put("uid", UserManager.getInstance().getUid());
        BaseRequest.getInstance().getApiService().gift_count(baseParams)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<List<GiftBean>>(mActivity, false) {

                    @Override
                    public void onSuccess(BaseReponse<List<GiftBean>> giftListResponse) {
                        if (be_send == 1) {
                            giftSendAdapter.setNewData(giftListResponse.getResult());
                        } else {
                            giftReceiveAdapter.setNewData(giftListResponse.getResult());
                        }

                    }

                    @Override
                    public void onCodeError(BaseReponse baseResponse) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    /**
     * Does nothing when the profile is null, which leaves every view unchanged.
     */
    private void initInfo(UserInfoBean userInfoBean) {
       if (userInfoBean != null) {
           GlideUtils.loadCircleImage(this, userInfoBean.avatar, iv_image);
           tv_nick_name.setText(userInfoBean.nickname);
           tv_wx_id.setText(userInfoBean.wx_id);
           // Only gender "1" shows the nan string. Any other value, including null, shows nv.
           tv_gender.setText("1".equals(userInfoBean.gender) ? getResources().getString(R.string.nan) : getResources().getString(R.string.nv));
           // The tips line is hidden for gender "1" and shown for every other value.
           if ("1".equals(userInfoBean.gender)) {
               tv_tips.setVisibility(View.GONE);
           } else {
               tv_tips.setVisibility(View.VISIBLE);
           }
           tv_birthday.setText(userInfoBean.birthday);
           // Stored so that a later weight or height pick can rebuild the combined text with the
           // other half. For example, height "170" and weight "60" give "170CM·60KG".
           height = userInfoBean.height;
           weight = userInfoBean.weight;
           tv_guoji.setText(userInfoBean.ethnic);
           tv_height_weight.setText(userInfoBean.height + "CM" + "·" + userInfoBean.weight + "KG");
           // The views show the readable *_arr texts, while the coded values are kept in the
           // fields assigned below.
           tv_work.setText(userInfoBean.occupation_arr);
           tv_play_city.setText(userInfoBean.master_city);
           tv_city_togo.setText(userInfoBean.play_city);
           occupation = userInfoBean.occupation;
           characters = userInfoBean.characters;
           relation = userInfoBean.relation;
           label = userInfoBean.label;
           tv_like_person_tag.setText(userInfoBean.characters_arr);
           tv_ship.setText(userInfoBean.relation_arr);
           tv_my_tag.setText(userInfoBean.label_arr);
           // If the watcher from initData is already attached, setting the text fires
           // afterTextChanged and raises bioChanged, which the next line lowers again.
           edit_person_info.setText(userInfoBean.bio);
           // The loaded bio is no edit, so it is not sent back.
           bioChanged = false;
       }
    }

    /**
     * Opens the birthday wheel. Its upper bound is the date 18 years before now, and its lower
     * bound is the fixed millisecond value shown. The picked date arrives in onTimeSelect.
     */
    private void chooseDate() {
        Calendar calendar = Calendar.getInstance();
        // latest selectable birthday is 18 years ago
        calendar.add(Calendar.YEAR, -18);
        Date dateMax = calendar.getTime();
        new TimePicker.Builder(mActivity, 7, this).setRangDate(-2209017943000L, dateMax.getTime())
                .setSelectedDate(System.currentTimeMillis())
                .dialog(new BasePickerDialog(getResources().getString(R.string.nianyue)))
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView wheelview, LinearLayout.LayoutParams params) {
                    }
                }).setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int unit, int value, long millis) {
                        return super.format(picker, unit, value, millis);
                    }
                }).create().show();
    }


    /**
     * Routes each tappable row to its editor. Rows that share an editor fall through to one case.
     */
    @OnClick({R.id.iv_image, R.id.ll_nick_name, R.id.rl_wechat, R.id.tv_birthday, R.id.tv_guoji, R.id.tv_height_weight, R.id.rl_work, R.id.rl_city_play, R.id.cl_city_togo, R.id.rl_ship, R.id.rl_like, R.id.rl_adj, R.id.tv_receive_gift, R.id.tv_send_gift})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // Goes straight to the gallery when camera and storage permissions are already
                // held. Otherwise it asks first and opens the gallery only if permission is
                // granted. A denial does nothing.
                if (AndPermission.hasPermissions(mActivity, PermissionUtils.CAMERA_STORAGE)) {
                    chooseImage();
                } else {
                    PermissionUtils.requestPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                        @Override
                        public void onRequestPermissionSuccess(List<String> grantedRequestPermission) {
                            chooseImage();
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> deniedPermissions) {

                        }
                    }, PermissionUtils.CAMERA_STORAGE);
                }
                break;
            case R.id.ll_nick_name:
                // The entered nickname is written to the view first, because updateUserInfo reads
                // the value from tv_nick_name. The text is not checked here.
                InputDialog inputDialog = new InputDialog(this, getResources().getString(R.string.perm_must_cancel), getResources().getString(R.string.confirm), getResources().getString(R.string.nickname));
                inputDialog.setClicklistener(new InputDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String inputText) {
                        tv_nick_name.setText(inputText);
                        updateUserInfo("nickname");
                    }

                    @Override
                    public void doCancel() {
                    }
                });
                inputDialog.show();
                break;
            case R.id.rl_wechat:
                InputDialog inputWeChatDialog = new InputDialog(this, getResources().getString(R.string.perm_must_cancel), getResources().getString(R.string.confirm), getResources().getString(R.string.weChat_account));
                inputWeChatDialog.setClicklistener(new InputDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String inputText) {
                        // Requires a letter first, then 5 to 19 letters, digits, '-' or '_', so 6
                        // to 20 characters in all. "a12345" passes; "1abcde" fails on its first
                        // character; "abc" is too short.
                        String regex = "^[a-zA-Z]{1}[-_a-zA-Z0-9]{5,19}+$";
                        Pattern pattern = Pattern.compile(regex);
                        Matcher matcher = pattern.matcher(inputText);
                        // A rejected id only shows a tip. The view keeps its old value and no
                        // request is sent.
                        if (!matcher.matches()){
                            showTips(getResources().getString(R.string.correct_weChat));
                        } else {
                            tv_wx_id.setText(inputText);
                            updateUserInfo("wx_id");
                        }
                    }

                    @Override
                    public void doCancel() {
                    }
                });
                inputWeChatDialog.show();
                break;
            case R.id.tv_birthday:
                chooseDate();
                break;
            case R.id.tv_guoji:
                chooseNationality();
                break;
            case R.id.tv_height_weight:
                chooseHeight();
                break;
            // Work and description rows both open MyWorkTagActivity, so this screen does not send
            // those fields itself.
            case R.id.rl_work:
            case R.id.rl_adj:
                openActivity(MyWorkTagActivity.class);
                break;
            case R.id.cl_city_togo:
                // The "to go" city row saves into play_city, while rl_city_play below saves into
                // master_city; the keys are handled in onActivityResult.
                openActivityForResult(ChooseCityActivity.class, REQ_GET_TOGO_CITY_RESULT);
                break;
            case R.id.rl_city_play:
                openActivityForResult(ChooseCityActivity.class, REQ_GET_CHOOSE_CITY_RESULT);
                break;
            case R.id.rl_ship:
            case R.id.rl_like:
                openActivity(MyLikeTagActivity.class);
                break;
            case R.id.tv_receive_gift:
                // "2" opens received gifts and "1" opens sent gifts, matching the be_send values
                // in gift_count.
                GiftActivity.actionStar(mActivity, "2", UserManager.getInstance().getUid());
                break;
            case R.id.tv_send_gift:
                GiftActivity.actionStar(mActivity, "1", UserManager.getInstance().getUid());
                break;
        }
    }

    /**
     * Opens the gallery for one image with compression. An empty result returns without uploading.
     * The path from GlideUtils.selectPhotoShow becomes the file to upload.
     */
    private void chooseImage() {
        PictureSelector.create(MyProfileActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() == 0) return;
                        String selectHead = GlideUtils.selectPhotoShow(mActivity, result.get(0));
                        File file = new File(selectHead);
                        uploadHead(file);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Sends the token as text/plain and the image as image/jpg. On success it shows the full URL
     * and keeps both URLs, then saves the avatar. Error messages are toasted only when non-empty,
     * and failures are ignored.
     */
    private void uploadHead(File file) {
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpg"));
        RequestBody requestToken = RequestBody.create(UserManager.getInstance().getToken(), MediaType.parse("text/plain"));
        BaseRequest.getInstance().getApiService().uploadImg("https://admin.example/api/common/upload", requestToken, requestFile)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<UploadBean>(this, true) {
                    @Override
                    public void onSuccess(BaseReponse<UploadBean> baseReponse) {
                        GlideUtils.loadCircleImage(MyProfileActivity.this, baseReponse.getResult().fullurl, iv_image);
                        avatar = baseReponse.getResult().url;
                        avatar_full = baseReponse.getResult().fullurl;
                        updateUserInfo("avatar");
                    }

                    @Override
                    public void onCodeError(BaseReponse baseResponse) {
                        if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                            ToastUtils.makeText(MyProfileActivity.this, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * Builds a save request holding one field chosen by type. The value is read from a view or
     * field that the caller must set before calling. An unrecognized type sends only the base
     * parameters.
     */
    private void updateUserInfo(String type) {
        Map<String, Object> baseParams = getBaseParams();
        switch (type) {
            case "nickname":
                baseParams.put("nickname", tv_nick_name.getText().toString());
                break;
            case "wx_id":
                baseParams.put("wx_id", tv_wx_id.getText().toString());
                break;
            case "avatar":
                baseParams.put("avatar", avatar);
                break;
            case "birthday":
                baseParams.put("birthday", tv_birthday.getText().toString());
                break;
            case "height":
                baseParams.put("height", height);
                break;
            case "weight":
                baseParams.put("weight", weight);
                break;
            case "ethnic":
                // Sends the nationality id, not the name shown in tv_guoji.
                baseParams.put("ethnic", guojiid);
                break;
            // Reads the text at call time, so the save from onPause sends whatever the box holds
            // when the screen is left.
            case "bio":
                baseParams.put("bio", edit_person_info.getText().toString());
                break;
            case "master_city":
                baseParams.put("master_city", tv_play_city.getText().toString());
                break;
            case "play_city":
                baseParams.put("play_city", tv_city_togo.getText().toString());
                break;
        }
        BaseRequest.getInstance().getApiService().profile(baseParams)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver(this, false) {
                    @Override
                    public void onSuccess(BaseReponse baseReponse) {
                        // Whatever field was sent, the cached nickname is always overwritten from
                        // the text view. The avatar is replaced only once an upload has set
                        // avatar_full, so the cache stays in step with what the screen shows.
                        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
                        userInfoBean.nickname = tv_nick_name.getText().toString();
                        if (!TextUtils.isEmpty(avatar_full)) {
                            userInfoBean.avatar = avatar_full;
                        }
                        UserManager.getInstance().setUserInfoBean(userInfoBean);
                    }

                    @Override
                    public void onCodeError(BaseReponse baseResponse) {
                        showTips(baseResponse.getMsg());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled city screen changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQ_GET_CHOOSE_CITY_RESULT:
                    String address2 = data.getStringExtra("address");
                    // A missing province defaults to "", so the shown and saved city is province
                    // then address joined directly; for example "P" and "City" give "PCity".
                    String province2 = data.getExtras().getString("province", "");
                    tv_play_city.setText(province2 + address2);
                    updateUserInfo("master_city");
                    break;
                case REQ_GET_TOGO_CITY_RESULT:
                    String address = data.getStringExtra("address");
                    String province = data.getExtras().getString("province", "");
                    tv_city_togo.setText(province + address);
                    updateUserInfo("play_city");
                    break;
            }
        }
    }

    /**
     * Reached only after a height pick. It joins the stored height with the picked weight, for
     * example "170CM·60KG", and saves the weight. Wrapping is turned off so the wheel stops at 30
     * and 149.
     */
    private void chooseWeight() {
        OptionPicker weightPicker = new OptionPicker.Builder(mActivity, 1, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] optionDataSet) {
                weight = optionDataSet[0].getValue();
                tv_height_weight.setText(height + "CM" + "·" + optionDataSet[0].getValue() + "KG");
                updateUserInfo("weight");
            }
        }).setInterceptor(new BasePicker.Interceptor() {
            @Override
            public void intercept(PickerView wheelview, LinearLayout.LayoutParams params) {
                wheelview.setIsCirculation(false);
            }
        }).dialog(new BasePickerDialog(getResources().getString(R.string.select_weight))).create();
        weightPicker.setData(weightBeanList);
        weightPicker.show();
    }

    /**
     * Picks the nationality by position. The stored app language "appL" decides the shown name
     * first: "ch" uses getName and any other value uses getKo_name. When it is empty, device
     * language "zh" uses getName and any other value uses getKo_name.
     */
    private void chooseNationality() {
        OptionPicker nationalPicker = new OptionPicker.Builder(mActivity, 1, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] optionDataSet) {
                String appL = MKUtil.getString("appL");
                // The id becomes a string through concatenation, for example 7 gives "7", ready
                // for updateUserInfo("ethnic").
                guojiid = guoJiBeanList.get(position[0]).getId()+"";
                if (!TextUtils.isEmpty(appL)) {
                    if (appL.equals("ch")) {
                        guoji = guoJiBeanList.get(position[0]).getName();
                        tv_guoji.setText(guoji);
                    } else {
                        guoji = guoJiBeanList.get(position[0]).getKo_name();
                        tv_guoji.setText(guoji);
                    }
                } else {
                    if (language.equals("zh")) {
                        guoji = guoJiBeanList.get(position[0]).getName();
                        tv_guoji.setText(guoji);
                    } else {
                        guoji = guoJiBeanList.get(position[0]).getKo_name();
                        tv_guoji.setText(guoji);
                    }
                }
                updateUserInfo("ethnic");
            }
        }).setInterceptor(new BasePicker.Interceptor() {
            @Override
            public void intercept(PickerView wheelview, LinearLayout.LayoutParams params) {
                wheelview.setIsCirculation(false);
            }
        }).dialog(new BasePickerDialog(getResources().getString(R.string.select_nationality))).create();
        nationalPicker.setData(guoJiBeanList);
        nationalPicker.show();
    }

    /**
     * A height pick shows only the height, for example "170CM", then opens the weight picker and
     * saves the height at once. The combined text returns when a weight is picked.
     */
    private void chooseHeight() {
        OptionPicker heightPicker = new OptionPicker.Builder(mActivity, 1, new OptionPicker.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] optionDataSet) {
                height = optionDataSet[0].getValue();
                tv_height_weight.setText(optionDataSet[0].getValue() + "CM");
                chooseWeight();
                updateUserInfo("height");
            }
        }).setInterceptor(new BasePicker.Interceptor() {
            @Override
            public void intercept(PickerView wheelview, LinearLayout.LayoutParams params) {
                wheelview.setIsCirculation(false);
            }
        }).dialog(new BasePickerDialog(getResources().getString(R.string.select_height))).create();
        heightPicker.setData(heightBeanList);
        heightPicker.show();
    }

    /**
     * Typing in the bio box only raises bioChanged. No request is sent per keystroke; onPause
     * sends the text once.
     */
    @Override
    protected void initData() {
        edit_person_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bioChanged = true;
            }
        });
    }

    /**
     * Uses a plain Observer rather than BaseObserver. Errors are turned into a message by
     * RxExceptionUtil and shown as a tip, and guoJiBeanList keeps its previous value.
     */
    private void getGuoJi() {
        Map<String, Object> baseParams = getBaseParams();
        BaseRequest.getInstance().getApiService().getGuoJI(baseParams)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new Observer<BaseReponse<GuoJiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<GuoJiBean> guoJiResponse) {
                        // The list stays null until this response arrives. The plain Observer
                        // has no loading state; an error is shown as the other requests show it.
                        guoJiBeanList = guoJiResponse.getResult().getList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showTips(RxExceptionUtil.exceptionHandler(e, mActivity));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Formats the pick as yyyy-MM-dd, for example "2000-05-01". The text is written to tv_birthday
     * first because updateUserInfo("birthday") reads the view.
     */
    @Override
    public void onTimeSelect(TimePicker picker, Date date) {
        String birthday = TimeUtils.date2String(date, "yyyy-MM-dd");
        tv_birthday.setText(birthday);
        updateUserInfo("birthday");
    }
}
