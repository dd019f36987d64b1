/*
 * Lists Matter items, each with a title, usage note, content, address, a masked password and up to
 * three pictures taken from a comma-separated path string. Tapping the show-password label runs a
 * chain of checks. A user who is not logged in gets a login prompt. A stored user state of 01, 02
 * or 04 opens one of three dialogs, each leading to its identity page. Otherwise a level
 * comparison decides between toggling the mask and a short toast. The label's own text records
 * whether the password is currently shown, so the toggle reads that text back instead of keeping a
 * separate flag.
 */
package com.raltalia.pay.moudle.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.activity.identity.IdentityOneActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityThreeActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityTwoActiviy;
import com.raltalia.pay.moudle.activity.register.RegisterOneActivity;
import com.raltalia.pay.moudle.model.Matter;

import java.util.List;

public class MatterAdapter extends RecyclerView.Adapter<MatterViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<Matter> matters;

    public MatterAdapter(Context mContext, List<Matter> matters) {
        this.mContext = mContext;
        this.matters = matters;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MatterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_source, parent, false);
        MatterViewHolder viewHolder = new MatterViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MatterViewHolder holder, final int position) {
        holder.sourceName.setText(matters.get(position).getMatTitle());
        holder.userType.setText("仅" + matters.get(position).getIsUserShow() + "可使用");
        holder.content.setText(matters.get(position).getMatCont());
        holder.address.setText("地址：" + matters.get(position).getMatURL());
        holder.pwd.setText(matters.get(position).getMatPass());
        // Every bind resets the password to masked and the label to its show text, so a recycled
        // row never keeps another item's revealed password.
        holder.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        holder.showPwd.setText("显示密码");

        // Example: "a.jpg,b.jpg" splits into two entries, so both are loaded and the third slot is
        // hidden.
        String picPath[] = matters.get(position).getPicPath().split(",");
        // image1 is never hidden here. With one path, the other two slots become INVISIBLE so they
        // keep their space. A count above three matches no branch and leaves all three images as
        // last bound.
        if(picPath.length==1){
            Glide.with(mContext).load(picPath[0]).into(holder.image1);
            holder.image2.setVisibility(View.INVISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);
        }else if(picPath.length==2){
            Glide.with(mContext).load(picPath[0]).into(holder.image1);
            Glide.with(mContext).load(picPath[1]).into(holder.image2);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.INVISIBLE);
        }else if(picPath.length==3){
            Glide.with(mContext).load(picPath[0]).into(holder.image1);
            Glide.with(mContext).load(picPath[1]).into(holder.image2);
            Glide.with(mContext).load(picPath[2]).into(holder.image3);
            holder.image2.setVisibility(View.VISIBLE);
            holder.image3.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and captures this holder and position, so the level
        // check uses the required level of the item now shown in the row.
        holder.showPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: show a dialog whose positive button opens the registration page;
                // none of the later checks run.
                if (!UserPrefs.getInstance().isLogin(mContext)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("账号未登录");
                    builder.setMessage("您需要登录/注册账号,才能操作");
                    builder.setIcon(R.mipmap.dialog);
                    builder.setPositiveButton("登录/注册", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(mContext, RegisterOneActivity.class);
                            mContext.startActivity(intent);
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Cancelable, so the back key closes the dialog without opening any page.
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // Unfinished verification steps send the user to the matching identity page
                    String codeState=UserPrefs.getInstance().getUserInfo(mContext).getUserstate();
                    // Each of 01, 02 and 04 opens its own dialog; any other state falls through to
                    // the level check.
                    if("01".equals(codeState)){
                        showIdentityOneDialog();
                    }else if ("02".equals(codeState)){
                        showIdentityTwoDialog();
                    }else if ("04".equals(codeState)){
                        showIdentityThreeDialog();
                    }else {
                        // The password can only be toggled when the user's level reaches the required one
                        Integer userLevel = Integer.parseInt(UserPrefs.getInstance().getUserInfo(mContext).getUserLevel());
                        // Both levels go through Integer.parseInt, so a level string that is not
                        // numeric throws NumberFormatException inside the click. Example: user
                        // level 2 against a required level 3 shows the toast, while 3 against 3
                        // toggles the password.
                        Integer showLevel = Integer.parseInt(matters.get(position).getIsUserShowCode());
                        if (userLevel >= showLevel) {
                            // The label text doubles as the state. 显示密码 means the password is
                            // masked now, so a tap unmasks it and switches the label to 隐藏密码, and
                            // the next tap reverses both.
                            if (holder.showPwd.getText().toString().trim().equals("显示密码")) {
                                holder.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                holder.showPwd.setText("隐藏密码");
                            } else if (holder.showPwd.getText().toString().trim().equals("隐藏密码")) {
                                holder.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                holder.showPwd.setText("显示密码");
                            }
                        } else {
                            Toast.makeText(mContext, "等级不足，无法查看", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return matters.size();
    }

    /**
     * Shown for user state 01. The positive button dismisses the dialog and opens
     * IdentityOneActiviy; the negative one only dismisses it.
     */
    private void showIdentityOneDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("基本资料未完善");
        builder.setMessage("您需要完善基本资料,才能操作");
        builder.setIcon(R.mipmap.dialog);
        builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, IdentityOneActiviy.class);
                mContext.startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same dialog shape as showIdentityOneDialog, used for state 02 and leading to
     * IdentityTwoActiviy.
     */
    private void showIdentityTwoDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("结算卡未完善");
        builder.setMessage("您需要完善结算卡资料,才能操作");
        builder.setIcon(R.mipmap.dialog);
        builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, IdentityTwoActiviy.class);
                mContext.startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Same shape again, used for state 04 and leading to IdentityThreeActiviy.
     */
    private void showIdentityThreeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("手持身份证未完善");
        builder.setMessage("您需要完善手持身份证资料,才能操作");
        builder.setIcon(R.mipmap.dialog);
        builder.setPositiveButton("去完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, IdentityThreeActiviy.class);
                mContext.startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
