/*
 * Collects a user's portrait profile (birthday, height, weight, avatar, nickname and WeChat id)
 * and reports it to the hosting activity. Taps on the birthday, height and weight views open
 * picker dialogs. A tap on the avatar asks for consent and permissions, opens a single-image
 * gallery and uploads the chosen picture. Each finished pick or upload stores its value in a field
 * and then calls the host's editInfo with all six current values, so the host always gets a full
 * snapshot rather than only the changed item. The typed nickname and WeChat text are read only at
 * those moments, so typing alone reports nothing.
 */
package com.belbedor.stringchat.info.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseFragment;
import com.belbedor.stringchat.bean.HeightWeightBean;
import com.belbedor.stringchat.bean.UploadBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.info.listener.UserPortraitListener;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;
import com.belbedor.stringchat.util.GlideEngine;
import com.belbedor.stringchat.util.GlideUtils;
import com.belbedor.stringchat.util.ImageFileCompressEngine;
import com.belbedor.stringchat.util.PermissionUtils;
import com.belbedor.stringchat.util.TimeUtils;
import com.belbedor.stringchat.util.ToastUtils;
import com.belbedor.stringchat.view.BasePickerDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * Implements the time-select callback itself so chooseDate can pass this to the date picker, and
 * the chosen date comes back through onTimeSelect.
 */
public class UserPortraitFragment extends BaseFragment implements TimePicker.OnTimeSelectListener {
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.edit_wechat)
    EditText edit_wechat;
    @BindView(R.id.edit_nick)
    EditText edit_nick;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    /**
     * Option lists for the two pickers, filled in initView; each entry keeps the bare number as
     * its value and the number with its unit as its label.
     */
    private List<HeightWeightBean> heightBeanList;
    private List<HeightWeightBean> weightBeanList;

    /**
     * Last picked values without units, for example "170" while tv_height shows "170CM"; they stay
     * null until the user picks and are passed to editInfo as null before then.
     */
    private String height;
    private String weight;
    /**
     * Relative path from the upload response, not the full URL used for display; null until an
     * upload succeeds.
     */
    private String imgUrl;

    /**
     * Assigned only in onAttach, and only when the host implements the interface; every editInfo
     * call goes through it.
     */
    private UserPortraitListener userPortraitListener;
    /**
     * Checked and requested as one group before the gallery opens.
     */
    public static final String[] CAMERA_STORAGE = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    /**
     * Creates the fragment with an empty argument bundle; nothing here reads arguments back.
     */
    public static UserPortraitFragment newInstance() {

        Bundle args = new Bundle();

        UserPortraitFragment fragment = new UserPortraitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_portrait;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserPortraitListener) {
            userPortraitListener = (UserPortraitListener) context;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Heights 100 to 199 give 100 entries, e.g. value "150" with label "150CM".
        heightBeanList = new ArrayList<>();
        for (int i = 100; i < 200; i++) {
            heightBeanList.add(new HeightWeightBean(String.valueOf(i), i + "CM"));
        }
        // Weights 30 to 149 give 120 entries; the defaults preselected later, "160" for height and
        // "50" for weight, both fall inside these ranges.
        weightBeanList = new ArrayList<>();
        for (int i = 30; i < 150; i++) {
            weightBeanList.add(new HeightWeightBean(String.valueOf(i), i + "KG"));
        }
        tv_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
        tv_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseHeight();
            }
        });
        tv_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseWeight();
            }
        });
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explanation dialog can't be cancelled with back or an outside tap; only the
                // positive button goes on to the permission check, and the negative one just
                // closes it.
                String message = mActivity.getResources().getString(R.string.arm_xiangji);
                new AlertDialog.Builder(mActivity)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.hint_quanxian))
                        .setMessage(message)
                        .setPositiveButton(getResources().getString(R.string.tongyi), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // If AndPermission doesn't report the three permissions as held,
                                // they are requested first and the gallery opens only on success;
                                // a refusal ends the flow with nothing shown.
                                if (!AndPermission.hasPermissions(mActivity, CAMERA_STORAGE)) {
                                    PermissionUtils.requestPermission(mActivity, new PermissionUtils.RequestPermissionCallBack() {
                                        @Override
                                        public void onRequestPermissionSuccess(List<String> permissions) {
                                            chooseImage();
                                        }

                                        @Override
                                        public void onRequestPermissionFailure(List<String> permissions) {

                                        }
                                    }, CAMERA_STORAGE);
                                } else {
                                    chooseImage();
                                }
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.perm_must_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Opens the gallery for one image, compressed through ImageFileCompressEngine, and hands the
     * first result to uploadHead; an empty result or a cancel does nothing.
     */
    private void chooseImage() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() == 0) {
                            return;
                        }
                        // GlideUtils.selectPhotoShow chooses the path to use from the LocalMedia
                        // entry, and that path becomes the file to upload.
                        File file = new File(GlideUtils.selectPhotoShow(mActivity, result.get(0)));
                        uploadHead(file);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Sends the image and the session token as two request bodies to the upload endpoint, runs the
     * call through RxHelper's observableIO2Main transformer and handles success, server error
     * codes and failures in the BaseObserver below.
     */
    private void uploadHead(File file) {
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpg"));
        RequestBody token = RequestBody.create(UserManager.getInstance().getToken(), MediaType.parse("text/plain"));
        BaseRequest.getInstance().getApiService().uploadImg("https://admin.example/api/common/upload", token, requestBody)
                .compose(RxHelper.observableIO2Main(mActivity))
                .subscribe(new BaseObserver<UploadBean>(mActivity, true) {

                    @Override
                    public void onSuccess(BaseReponse<UploadBean> httpResult) {
                        // The full URL is loaded into the avatar with corner radius 10, while the
                        // shorter url is what gets stored and reported.
                        GlideUtils.loadImageWithRadius(mActivity, httpResult.getResult().fullurl, iv_head, 10.0F);
                        imgUrl = httpResult.getResult().url;
                        userPortraitListener.editInfo(tv_birthday.getText().toString(), height, weight, imgUrl,
                                edit_nick.getText().toString(), edit_wechat.getText().toString());
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        // A server error code shows the server's message only when it is
                        // non-empty; transport failures go to showTips instead.
                        if (!TextUtils.isEmpty(tBaseReponse.getMsg())) {
                            ToastUtils.makeText(mActivity, tBaseReponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        showTips(errorMsg);
                    }
                });
    }

    /**
     * Builds a weight picker over weightBeanList; the chosen option is stored, shown with its unit
     * and reported to the host.
     */
    private void chooseWeight() {
        OptionPicker picker = new OptionPicker.Builder(mActivity, 1,
                new OptionPicker.OnOptionSelectListener() {

                    @Override
                    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] options) {
                        // Takes the value, not the label, so weight stays a plain number and the
                        // unit is added only for display.
                        weight = options[0].getValue();
                        tv_weight.setText(options[0].getValue() + "KG");
                        userPortraitListener.editInfo(tv_birthday.getText().toString(), height, weight, imgUrl,
                                edit_nick.getText().toString(), edit_wechat.getText().toString());
                    }
                })
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                        // Stops the wheel from looping, so scrolling ends at the first and last
                        // entries instead of wrapping around.
                        pickerView.setIsCirculation(false);
                    }
                })
                .dialog(new BasePickerDialog(getResources().getString(R.string.select_weight)))
                .create();
        picker.setData(weightBeanList);
        // Preselects by value, so "50" matches the entry labelled "50KG".
        picker.setSelectedWithValues("50");
        picker.show();
    }

    /**
     * Same flow as chooseWeight but over heightBeanList, storing into height and preselecting
     * "160".
     */
    private void chooseHeight() {
        OptionPicker picker = new OptionPicker.Builder(mActivity, 1,
                new OptionPicker.OnOptionSelectListener() {

                    @Override
                    public void onOptionSelect(OptionPicker picker, int[] position, OptionDataSet[] options) {
                        height = options[0].getValue();
                        tv_height.setText(options[0].getValue() + "CM");
                        userPortraitListener.editInfo(tv_birthday.getText().toString(), height, weight, imgUrl,
                                edit_nick.getText().toString(), edit_wechat.getText().toString());
                    }
                })
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                        pickerView.setIsCirculation(false);
                    }
                })
                .dialog(new BasePickerDialog(getResources().getString(R.string.select_height)))
                .create();
        picker.setData(heightBeanList);
        picker.setSelectedWithValues("160");
        picker.show();
    }

    private void chooseDate() {
        Calendar calendar = Calendar.getInstance();
        // Moves the calendar back 18 years; that moment becomes the latest selectable date, so
        // only birthdays at least 18 years in the past can be picked.
        calendar.add(Calendar.YEAR, -18);
        // The range runs from a fixed millisecond timestamp to the cutoff above; the picked date
        // is delivered to onTimeSelect because this fragment is the listener.
        TimePicker timePicker = new TimePicker.Builder(mActivity, 7, this)
                .setRangDate(-2209017943000L, calendar.getTime().getTime()) // 可选择的日期范围，注意单位是毫秒
                .setSelectedDate(System.currentTimeMillis())
                .dialog(new BasePickerDialog(mActivity.getResources().getString(R.string.nianyue))) // 设置使用dialog的样式
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                        // 可以重新设置 pickerView 和其布局
                    }
                }).setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int position, long time) {
                        // 可以返回自定义的文字，注意：不要改变其布局类型

                        return super.format(picker, type, position, time);
                    }
                })
                .create();
        timePicker.show();
    }

    @Override
    public void onTimeSelect(TimePicker picker, Date date) {
        // Formats the date with dashes as year-month-day; the same string is shown and passed to
        // editInfo, while the other callers read it back from tv_birthday.
        String time = TimeUtils.date2String(date, "yyyy-MM-dd");
        tv_birthday.setText(time);
        userPortraitListener.editInfo(time, height, weight, imgUrl,
                edit_nick.getText().toString(), edit_wechat.getText().toString());
    }
}
