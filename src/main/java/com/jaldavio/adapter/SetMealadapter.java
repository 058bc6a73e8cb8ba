/*
 * Binds a list of purchasable packages from a PackageInformationBean into focusable rows. Each row
 * shows the name, the duration, a struck-through list price and the current price, in dollars or
 * yuan depending on the international flag. Focus drives the rest: when a row gains focus it is
 * highlighted, a payment request for that package goes to the server, and an IsBotBean with the
 * row index and list size is posted on EventBus. A successful reply whose payway is 0 is posted as
 * a MycenterNewOwnBuyBean carrying the package, the reply and the user's phone. The first row
 * takes focus on bind, so the first package's request starts without user input.
 */
package com.jaldavio.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.boosoo.kcktv.R;
import com.control.Contants;
import com.fouse.HomeItemContainerIndex;
import com.google.gson.Gson;
import com.model.OkhttpCallBack.PayQrcodeCallBack;
import com.model.OkhttpInfo.PayQrcodeInfo;
import com.pc.chbase.BaseConfig;
import com.pc.chbase.utils.NumberUtils;
import com.pc.chbase.utils.ToastUtils;
import com.utils.MyUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import lptv.bean.IsBotBean;
import lptv.bean.MycenterNewOwnBuyBean;
import lptv.bean.PackageInformationBean;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SetMealadapter extends RecyclerView.Adapter<SetMealadapter.ViewHolder> {

    /**
     * Shared with the callbacks below; getPackages().getData() must be non-null, since the item
     * count and every bind read it directly.
     */
    public PackageInformationBean datas;
    public Context context;
    /**
     * When true, prices get a dollar sign and 美元, otherwise ¥ and 元; the amounts themselves are
     * not converted.
     */
    public boolean this_Is_guoji;
    public SetMealadapter(PackageInformationBean packageInformationBean, Context context,boolean this_Is_guoji) {
        this.datas=packageInformationBean;
        this.context=context;
        this.this_Is_guoji=this_Is_guoji;
    }

    @Override
    public SetMealadapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycenter_set_meal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_set_meal.setText(datas.getPackages().getData().get(position).getName());
        holder.tv_date.setText(datas.getPackages().getData().get(position).getDays()+"天");
        // Prices are integers in hundredths, and the list price falls back to the current price
        // unless original_price is positive. For example, price 1990 with original_price 0 passes
        // 19.9 to formatDouble2Scale for both views, while original_price 2990 passes 29.9 for the
        // struck-through one.
        int original_price_price=datas.getPackages().getData().get(position).getPrice();
        if (datas.getPackages().getData().get(position).getOriginal_price()>0){
            original_price_price=datas.getPackages().getData().get(position).getOriginal_price();
        }
        if (this_Is_guoji){
            holder.tv_yuanjia.setText("$"+NumberUtils.formatDouble2Scale(""+original_price_price/100.0f)+"美元");
        }else {
            holder.tv_yuanjia.setText("¥"+NumberUtils.formatDouble2Scale(""+original_price_price/100.0f)+"元");
        }

        holder.tv_yuanjia.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        // OR-ing keeps the paint's other flags and changes nothing when a recycled holder already
        // has strike-through set.
        holder.tv_yuanjia.getPaint().setFlags(holder.tv_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_yuanjia.getPaint().setAntiAlias(true);

        if (this_Is_guoji){
            holder.tv_xianjia.setText("$"+NumberUtils.formatDouble2Scale(""+datas.getPackages().getData().get(position).getPrice()/100.0f)+"美元");
        }else {
            holder.tv_xianjia.setText("¥"+NumberUtils.formatDouble2Scale(""+datas.getPackages().getData().get(position).getPrice()/100.0f)+"元");
        }
        // The listener captures this bind's position and is replaced on every rebind, so a
        // recycled holder reports its current row.
        holder.layout_all_base.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    holder.iv_jiaotou.setVisibility(View.VISIBLE);
                    holder.rl_chaojitehui.setVisibility(View.VISIBLE);
                    holder.ll_background.setBackgroundResource(R.drawable.set_meal_chosed);
                    // A new server request is sent on every focus gain, including a return to a
                    // row already visited.
                    GetPaycodeByid(""+datas.getPackages().getData().get(position).getId(),position);
                    IsBotBean isBotBean=new IsBotBean();
                    // Listeners get the list size and the focused index, e.g. size 4 and index 3
                    // when the last row is focused.
                    isBotBean.setMaxtrue(datas.getPackages().getData().size());
                    isBotBean.setIstuer(position);
                    EventBus.getDefault().post(isBotBean);
                }else {
                    holder.iv_jiaotou.setVisibility(View.INVISIBLE);
                    holder.rl_chaojitehui.setVisibility(View.INVISIBLE);
                    holder.ll_background.setBackgroundResource(R.color.sdk_navbar_bg_n);
                }
            }
        });
        // Focusing the first row fires the listener above, which starts the payment request for
        // package 0.
        if (position==0){
            holder.layout_all_base.requestFocus();
        }
    }
    /**
     * Posts the package id and channel with the bearer token; the reply arrives asynchronously
     * through PayQrcodeCallBack, and position is used only to look the package up again when it
     * comes.
     */
    private void GetPaycodeByid(String packageid,int position){
        OkHttpUtils
                .post()
                .url(Contants.URL_PAY_INDENTINFO)
                .addHeader("Authorization","Bearer " + BaseConfig.TOKEN)
                .addParams("packageid", ""+packageid)
                .addParams("umengchannel", MyUtil.getChannel())
                .build()
                .execute(new PayQrcodeCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every failure reported here ends in the same fixed toast, and nothing is
                        // posted on EventBus.
                        ToastUtils.show("您剩余套餐时长加上购买的套餐时长不能超过13个月");
                    }

                    @Override
                    public void onResponse(PayQrcodeInfo response, int id) {
                        Log.e("GetPaycodeByid",new Gson().toJson(response));
                        // Only status "200" with payway 0 leads to an EventBus post; code "1002"
                        // shows the server's message, and any other code or payway is ignored.
                        if (response.getStatus_code().equals("200")){
                            int payway=response.getData().getPayway();
                            response.getData().getOrdersInfo();
                            if (payway==0){
                                EventBus.getDefault().post(new MycenterNewOwnBuyBean(datas.getPackages().getData().get(position),response,datas.getUser().getPhone()));
                            }
                        }else if (response.getStatus_code().equals("1002")){
                            ToastUtils.show(""+response.getMsg());
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // One row per package; datas must already be set, because nothing here checks for null.
        return datas.getPackages().getData().size();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_xianjia,tv_yuanjia,tv_set_meal,tv_date;
        LinearLayout ll_background;
        ImageView iv_jiaotou;
        RelativeLayout rl_chaojitehui;
        HomeItemContainerIndex layout_all_base;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_xianjia=itemView.findViewById(R.id.tv_xianjia);
            tv_yuanjia=itemView.findViewById(R.id.tv_yuanjia);
            tv_set_meal=itemView.findViewById(R.id.tv_set_meal);
            tv_date=itemView.findViewById(R.id.tv_date);
            ll_background=itemView.findViewById(R.id.ll_background);
            iv_jiaotou=itemView.findViewById(R.id.iv_jiaotou);
            rl_chaojitehui=itemView.findViewById(R.id.rl_chaojitehui);
            layout_all_base=itemView.findViewById(R.id.layout_all_base);
        }
    }
}
