/*
 * Edits an existing sub-account. It shows the account name passed in the Intent, loads the role
 * list from the server into a spinner, and lets the user pick a role and optionally mark the
 * password for reset before saving. The role callback writes into views bound in initView, so that
 * binding must be in place before the response arrives. On save, the request reads selectedRole,
 * pwd and the Intent's account id. selectedRole stays empty until a fetched role matches or the
 * user picks one, and saving is refused in that state. A successful save returns result code 2 and
 * closes the screen.
 */
package com.example.tata_shop.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.SpeedDialog.listener.OnSelectClickListener;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BaseBean;
import com.example.tata_shop.bean.BusinessAccountRoleDesBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改账号
 */
public class UpdateZhangHaoActivity extends BaseActivity {

    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_account)
    TextView etAccount;
    @BindView(R.id.et_pwd)
    TextView etPwd;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_chushihua)
    TextView tv_chushihua;
    /**
     * Role id sent on save. An empty string means no role is known yet, and the save branch
     * refuses to submit in that state.
     */
    String selectedRole = "";

    @Override
    protected void initView() {
        // Binds the annotated view fields. Every view used below, including inside the network
        // callbacks, depends on this having run.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle) // 使用 布局里顶部那个View 作为状态栏填充区域， 并设置透明状态栏
                .init();
        tvTitle.setText("修改账号");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The current role arrives as a display name, not an id, so it is matched against the
        // fetched names below to recover its id.
        String rolename = getIntent().getStringExtra("rolename");
        String acc = getIntent().getStringExtra("account_name");
        // Account id sent as account_id on save.
        id = getIntent().getStringExtra("id");
        etAccount.setText(acc);
        // Requests the full role list with an empty parameter map. The spinner stays empty until
        // this answer comes back.
        MyHttpUtils.postHttpMessage("http://api.example:99/api/business/businessaccountrole", new HashMap<String, String>(), BusinessAccountRoleDesBean.class, new RequestCallBack<BusinessAccountRoleDesBean>() {
            @Override
            public void requestSuccess(BusinessAccountRoleDesBean bean) {
                // Only status 200 fills the spinner. Any other status shows the server message and
                // closes the screen. A failed request (requestError) only shows a toast and leaves
                // selectedRole empty, so save stays blocked.
                if (bean.getStatus() == 200) {
                    role_list = bean.getData().getRole_list();
                    roleNames = new String[role_list.size()];
                    // -1 marks that the current role name was not found. If several entries share
                    // that name the last one wins, because the loop keeps overwriting currPos and
                    // selectedRole. Example: names [A, B, A] with rolename A give currPos 2.
                    int currPos = -1;
                    for (int i = 0; i < role_list.size(); i++) {
                        roleNames[i] = role_list.get(i).getName();
                        if (rolename.equals(role_list.get(i).getName())) {
                            selectedRole = role_list.get(i).getId();
                            currPos = i;
                        }
                    }
                    // roleNames and role_list share indexes, so a spinner position i maps directly
                    // to role_list.get(i).
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            UpdateZhangHaoActivity.this, R.layout.support_simple_spinner_dropdown_item, roleNames);
                    spinner.setAdapter(adapter);
                    // the account's current role may be missing from the list
                    if (currPos >= 0) {
                        // Preselects the account's current role and shows its permission text
                        // before the selection listener is attached.
                        spinner.setSelection(currPos);
                        tvDes.setText("角色权限：" + role_list.get(currPos).getRole_info());
                    }
                    // Each pick replaces both the permission description and the role id that save
                    // will send.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            tvDes.setText("角色权限：" + role_list.get(i).getRole_info());
                            selectedRole = role_list.get(i).getId();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    showToastShort(bean.getMsg());
                    finish();
                }
            }

            @Override
            public void requestError(String errorMessage, int code) {
                showToastShort("服务器内部错误");
            }
        });
    }

    private List<BusinessAccountRoleDesBean.DataBean.RoleListBean> role_list;
    private String[] roleNames;
    private String id;

    @Override
    protected int initContentView() {
        return R.layout.activity_update_zhang_hao;
    }

    String pwd = "";

    @OnClick({R.id.ll_common_back,R.id.tv_save,R.id.tv_chushihua})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chushihua:
                // Non-cancelable confirmation dialog. The password is marked for reset only when
                // the user presses its confirm button.
                SpeedDialog resetDialog = new SpeedDialog(this);
                resetDialog.setCancelable(false);
                resetDialog.setTitle("温馨提示").setSureText("重置").setMessage("是否重置该账户的密码？").setSureClickListener(new OnSelectClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Only stores the reset value locally. Nothing reaches the server until
                        // save, as the follow-up message tells the user.
                        pwd="123456";
                        SpeedDialog speedDialog = new SpeedDialog(UpdateZhangHaoActivity.this, 3);
                        speedDialog.setTitle("温馨提示")
                                .setSureText("知道了")
                                .setMessage("重置成功,保存后方可生效")
                                .setSureClickListener(new OnSelectClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }).show();
                break;
            case R.id.tv_save:
                // Saving without a role id is refused. This also covers the case where the role
                // list never loaded.
                if(TextUtils.isEmpty(selectedRole)){
                    showToastShort("请选择角色");
                    return;
                }
                Map<String, String> map = new HashMap();
                // Posts to the account endpoint with type fixed at 2. The account id, the scenic
                // id from preferences and the role go with it.
                map.put("type", "2");
                map.put("account_id", id);
                map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
                // The password key is included only after a confirmed reset; otherwise it is
                // omitted from the request.
                if (!TextUtils.isEmpty(pwd)) {
                    map.put("password", pwd);
                }
                map.put("role", selectedRole);
                MyHttpUtils.postHttpMessage("http://api.example:99/api/business/businessaccountadd", map, BaseBean.class, new RequestCallBack<BaseBean>() {
                    @Override
                    public void requestSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            // On status 200 the screen hands result code 2 to its caller and
                            // closes. The server message is toasted on every successful response,
                            // including ones that report another status.
                            setResult(2);
                            finish();
                        }
                        showToastShort(baseBean.getMsg());
                    }

                    @Override
                    public void requestError(String errorMessage, int code) {
                        showToastShort("服务器内部错误");
                    }
                });
                break;
            case R.id.ll_common_back:
                finish();
                break;
        }
    }
}
