/*
 * Runs a multi-page profile setup form that swaps fragments into one container, gathers the
 * entered values through listener callbacks and sends them to the profile API. The fragment
 * callbacks fill the private fields and recompute cur_progress, which sets the bar and percent
 * label and also decides what the tv_next click does next. step additionally gates the tag pages.
 * After the city page, a non-empty city sends every field in one request, saves the gender locally
 * and opens the main screen.
 */
package com.belbedor.stringchat.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.belbedor.stringchat.MainActivity;
import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.BaseActivity;
import com.belbedor.stringchat.bean.TagChooseBean;
import com.belbedor.stringchat.bean.UserManager;
import com.belbedor.stringchat.info.fragment.CityLikeFragment;
import com.belbedor.stringchat.info.fragment.LikeTagFragment;
import com.belbedor.stringchat.info.fragment.NickAndSexFragment;
import com.belbedor.stringchat.info.fragment.UserPortraitFragment;
import com.belbedor.stringchat.info.fragment.WorkTagFragment;
import com.belbedor.stringchat.info.listener.ChooseCityListener;
import com.belbedor.stringchat.info.listener.ChooseLikeTagListener;
import com.belbedor.stringchat.info.listener.ChooseWorkOneTagListener;
import com.belbedor.stringchat.info.listener.ChooseWorkTagListener;
import com.belbedor.stringchat.info.listener.NickInfoListener;
import com.belbedor.stringchat.info.listener.UserPortraitListener;
import com.belbedor.stringchat.network.BaseObserver;
import com.belbedor.stringchat.network.BaseReponse;
import com.belbedor.stringchat.network.BaseRequest;
import com.belbedor.stringchat.network.RxHelper;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WriteInformationActivity extends BaseActivity implements NickInfoListener,
        UserPortraitListener, ChooseLikeTagListener, ChooseWorkTagListener, ChooseCityListener, ChooseWorkOneTagListener {

    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.info_status_bar)
    SeekBar info_status_bar;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Percent shown on the bar and the state key of the tv_next switch. Callbacks overwrite it
     * with fixed values, and tv_next sets it to 20 and 120. Values with no case, such as 20 or 30,
     * make a tap do nothing.
     */
    private int cur_progress = 10;
    /**
     * Counts tag pages passed. It is 4 after the like-tag page is shown and 5 after the work-tag
     * page, so the case for 70 opens the work page only once.
     */
    private int step = 0;

    /**
     * Profile values sent by updateUserInfo. They start empty so that the TextUtils.isEmpty checks
     * reject unfilled steps. gender defaults to "1" until editOk changes it.
     */
    private String gender = "1",
            nickName = "",
            birthday = "",
            height = "",
            weight = "",
            avatar = "",
            wx_id = "",
            characters = "",
            relation = "",
            occupation = "",
            label = "",
            bio = "",
            master_city = "";
    /**
     * Set in editInfo and re-targeted with reset in the click handler, so it holds the pattern
     * rather than a fixed input.
     */
    Matcher mat;

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // The first page is added without the back stack, so later pages return to it.
        NickAndSexFragment nickAndSexFragment = NickAndSexFragment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_layout, nickAndSexFragment);
        // Commits even if the state is already saved. The swap may then be lost if the activity is
        // recreated.
        fragmentTransaction.commitAllowingStateLoss();
        info_status_bar.setProgress(10);
        tv_progress.setText("10%");
        // Returning true consumes every touch, so the bar only shows progress and cannot be
        // dragged.
        info_status_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (cur_progress) {
                    case 10:
                        step = 1;
                        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction1.replace(R.id.fl_layout, UserPortraitFragment.newInstance());
                        fragmentTransaction1.addToBackStack(null);
                        fragmentTransaction1.commitAllowingStateLoss();
                        // The bar is not updated here. It keeps 10% until editInfo sets its own
                        // value.
                        cur_progress = 20;
                        break;
                    // editInfo produces 40 or 50 when a messaging id or avatar is given, and both
                    // lead here. Each required field is checked in order, and the first empty one
                    // shows its tip and stops.
                    case 40:
                    case 50:
                        if (TextUtils.isEmpty(nickName)) {
                            showTips(getResources().getString(R.string.hint_user));
                            return;
                        }
                        if (TextUtils.isEmpty(birthday)) {
                            showTips(getResources().getString(R.string.qingxuanze_chusheng));
                            return;
                        }
                        if (TextUtils.isEmpty(height)) {
                            showTips(getResources().getString(R.string.select_shengao));
                            return;
                        }
                        if (TextUtils.isEmpty(weight)) {
                            showTips(getResources().getString(R.string.xuanze_tizhong));
                            return;
                        }
                        if (TextUtils.isEmpty(avatar)) {
                            showTips(getResources().getString(R.string.hint_locaimage));
                            return;
                        }
                        // The messaging id may be left empty, but one that is given must match.
                        if (!TextUtils.isEmpty(wx_id) && !mat.reset(wx_id).matches()) {
                            showTips(getResources().getString(R.string.correct_weChat));
                            return;
                        }
                        // Moving to the like-tag page leaves step at 4. chooseResult then sets
                        // cur_progress to 50, 60 or 70.
                        step = 3;
                        if (step == 3) {
                            FragmentTransaction fragmentTransaction3 = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction3.replace(R.id.fl_layout, LikeTagFragment.newInstance());
                            fragmentTransaction3.addToBackStack(null);
                            fragmentTransaction3.commitAllowingStateLoss();
                            step++;
                        } else {
                            showTips(getResources().getString(R.string.xuanze_biaoqian));
                        }
                        break;
                    // 60 means only one of the like tags or the relation was chosen, so both are
                    // asked for again.
                    case 60:
                        showTips(getResources().getString(R.string.xuanze_biaoqian));
                        break;
                    // Reached when chooseResult got both tags and a relation, which gives
                    // 50+10+10. Opening the work page moves step to 5, so a later 70 shows the tip
                    // instead.
                    case 70:
                        if (step == 4) {
                            FragmentTransaction fragmentTransaction4 = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction4.replace(R.id.fl_layout, WorkTagFragment.newInstance());
                            fragmentTransaction4.addToBackStack(null);
                            fragmentTransaction4.commitAllowingStateLoss();
                            step++;
                        } else {
                            showTips(getResources().getString(R.string.xuanze_biaoqian));
                        }
                        break;
                    case 80:
                        showTips(getResources().getString(R.string.xuanze_biaoqian));
                        break;
                    // 90 comes only from chooseWorkOneResult with both a work id and tags, which
                    // gives 70+10+10.
                    case 90:
                        // 120 is set before the city page is shown. The bar is not updated, and
                        // the next tap goes straight to the city check.
                        cur_progress = 120;
                        FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction2.replace(R.id.fl_layout, new CityLikeFragment());
                        fragmentTransaction2.addToBackStack(null);
                        fragmentTransaction2.commitAllowingStateLoss();
                        break;
                    case 120:
                        // chooseCityResult fills master_city. An empty value keeps the user on
                        // this page with a tip.
                        if (TextUtils.isEmpty(master_city)) {
                            showTips(getResources().getString(R.string.frequent_visits_tocities));
                            return;
                        } else {
                            updateUserInfo();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Leaving the body empty and not calling super means the back key neither closes the activity
     * nor pops the fragment back stack.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getTitleBarType() {
        return TITLEBAR_NULL;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_write_infrmation;
    }

    /**
     * Starts from the map that getBaseParams returns and adds every collected field. need_edit is
     * always 1.
     */
    private void updateUserInfo() {
        Map<String, Object> map = getBaseParams();
        map.put("nickname", nickName);
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("height", height);
        map.put("weight", weight);
        map.put("avatar", avatar);
        map.put("wx_id", wx_id);
        map.put("characters", characters);
        map.put("relation", relation);
        map.put("occupation", occupation);
        map.put("label", label);
        map.put("bio", bio);
        map.put("master_city", master_city);
        map.put("need_edit", 1);
        BaseRequest.getInstance().getApiService().profile(map).compose(RxHelper.observableIO2Main(this)).
                subscribe(new BaseObserver<BaseReponse>(this, true) {

                    @Override
                    public void onSuccess(BaseReponse tBaseReponse) {
                        UserManager.getInstance().saveGender(gender);
                        openActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onCodeError(BaseReponse tBaseReponse) {
                        showTips(tBaseReponse.getMsg());
                    }
                });
    }


    @Override
    public void chooseResult(List<TagChooseBean> likeTags, String relation) {
        cur_progress = 50;
        StringBuilder stringBuilder = new StringBuilder();
        for (TagChooseBean tagChooseBean : likeTags) {
            if (tagChooseBean.isChoose) {
                stringBuilder.append(tagChooseBean.id).append(",");
            }
        }
        if (!TextUtils.isEmpty(stringBuilder)) {
            characters = stringBuilder.toString();
            // Every id is followed by a comma, so the last one is cut. For example, "3,7," becomes
            // "3,7".
            if (characters.endsWith(",")) {
                characters = characters.substring(0, characters.length() - 1);
            }
            cur_progress = cur_progress + 10;
        }
        if (!TextUtils.isEmpty(relation)) {
            this.relation = relation;
            cur_progress = cur_progress + 10;
        }
        info_status_bar.setProgress(cur_progress);
        tv_progress.setText(cur_progress + "%");
    }

    @Override
    public void chooseWorkResult(String workID, List<TagChooseBean> myWorkTags) {
        cur_progress = 50;
        if (!TextUtils.isEmpty(workID)) {
            cur_progress = cur_progress + 10;
            occupation = workID;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (TagChooseBean tagChooseBean : myWorkTags) {
            if (tagChooseBean.isChoose) {
                stringBuilder.append(tagChooseBean.id).append(",");
            }
        }
        if (!TextUtils.isEmpty(stringBuilder)) {
            cur_progress = cur_progress + 10;
            label = stringBuilder.toString();
            if (label.endsWith(",")) {
                label = label.substring(0, label.length() - 1);
            }
        }
        info_status_bar.setProgress(cur_progress);
        tv_progress.setText(cur_progress + "%");
    }


    @Override
    public void chooseCityResult(String bio, String city) {
        this.bio = bio;
        master_city = city;
    }

    @Override
    public void editOk(String sex) {
        gender = sex;
    }

    @Override
    public void editInfo(String birthDay, String height, String weight, String image, String userName, String weInfo) {
        cur_progress = 10;
        if (!TextUtils.isEmpty(userName)) {
            this.nickName = userName;
            cur_progress = cur_progress + 10;
        } else {
            nickName = "";
            cur_progress = 10;
        }
        if (!TextUtils.isEmpty(birthDay)) {
            this.birthday = birthDay;
            cur_progress = cur_progress + 10;
        } else {
            cur_progress = cur_progress - 10;
        }
        if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)) {
            this.height = height;
            this.weight = weight;
            cur_progress = cur_progress + 10;
        }

        // A letter followed by 5 to 19 letters, digits, hyphens or underscores, so 6 to 20
        // characters in total.
        String check = "^[a-zA-Z]{1}[-_a-zA-Z0-9]{5,19}+$";
        Pattern regex = Pattern.compile(check);
        // The matcher is built even for an empty id. The click handler skips the check when wx_id
        // is empty.
        mat = regex.matcher(weInfo);
        if(!TextUtils.isEmpty(weInfo)){
            // wx_id is only overwritten when the new value is non-empty, so clearing the field
            // keeps the previous id.
            wx_id = weInfo;
            cur_progress = 40;
        } else {
            cur_progress = 30;
        }
        if (!TextUtils.isEmpty(image)) {
            this.avatar = image;
            cur_progress = cur_progress + 10;
        } else {
            cur_progress = cur_progress - 10;
        }
        info_status_bar.setProgress(cur_progress);
        tv_progress.setText(cur_progress + "%");
    }

    @Override
    public void chooseWorkOneResult(String workID, List<TagChooseBean> myWorkTags) {
        cur_progress = 70;
        if (!TextUtils.isEmpty(workID)) {
            cur_progress = cur_progress + 10;
            occupation = workID;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (TagChooseBean tagChooseBean : myWorkTags) {
            if (tagChooseBean.isChoose) {
                stringBuilder.append(tagChooseBean.id).append(",");
            }
        }
        if (!TextUtils.isEmpty(stringBuilder)) {
            cur_progress = cur_progress + 10;
            label = stringBuilder.toString();
            if (label.endsWith(",")) {
                label = label.substring(0, label.length() - 1);
            }
        }
        info_status_bar.setProgress(cur_progress);
        tv_progress.setText(cur_progress + "%");
    }
}
