/*
 * Binds payment packages to focusable rows and turns focus into the page's current choice. Each
 * bind fills the labels and resets the row to its unchosen look, and a focus change flips the
 * marker, posts the focused package on the event bus and calls the subclass hook. swap replaces
 * the list and the currency mode together, because formatPrice reads mGuoji at bind time. The
 * listeners read the holder's live position when the event fires, not the position given at bind
 * time.
 */
package lptv.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.boosoo.kcktv.R;
import com.pc.chbase.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import lptv.bean.OrderGenerationBean;
import lptv.bean.PackageInformationBean;

/**
 * Package rows of the payment page (name, days, struck-through original price, current price).
 * <p/>
 * Focusing a row marks it and posts OrderGenerationBean with that package, so the page shows the
 * package's pay codes; the first row's event also says that DPAD_UP should go back to the tab.
 * Prices are in cents and shown in dollars when guoji (international packages), otherwise in yuan.
 * The host hears about focus changes through onItemFocus / onItemGetNormal and about clicks through
 * the OnItemClickListener.
 */
public abstract class MainRecyclerViewAdapter extends RecyclerView.Adapter<MainRecyclerViewAdapter.ViewHolder> {
    private final Context mContext;
    private List<PackageInformationBean.PackagesBean.DataBean> mList;
    private final OnItemClickListener mListener;
    /**
     * Read by formatPrice on every bind, so a new value only shows after a rebind, which swap
     * starts through notifyDataSetChanged.
     */
    private boolean mGuoji;

    public MainRecyclerViewAdapter(Context context, List<PackageInformationBean.PackagesBean.DataBean> list,
                                   OnItemClickListener listener, boolean guoji) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
        this.mGuoji = guoji;
    }

    /**
     * A focused row's view and its position.
     */
    protected abstract void onItemFocus(View view, int index);

    /**
     * A row's view lost focus.
     */
    protected abstract void onItemGetNormal(View view);

    /**
     * Shows another package list (general or international).
     */
    public void swap(List<PackageInformationBean.PackagesBean.DataBean> list, boolean guoji) {
        this.mList = list;
        this.mGuoji = guoji;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mycenter_set_meal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final PackageInformationBean.PackagesBean.DataBean bean = mList.get(position);
        holder.tv_set_meal.setText(bean.getName());
        holder.tv_date.setText(bean.getDays() + "天");
        // Without an original price the struck-through label repeats the current price.
        int originalPrice = bean.getOriginal_price() > 0 ? bean.getOriginal_price() : bean.getPrice();
        holder.tv_yuanjia.setText(formatPrice(originalPrice));
        // setFlags replaces the paint's flags rather than adding to them, so strike-through and
        // anti-aliasing are its only flags afterwards; every bind sets them again on recycled
        // rows.
        holder.tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tv_xianjia.setText(formatPrice(bean.getPrice()));
        // A recycled holder may still have the chosen look of a row that was focused, so each bind
        // starts unchosen and the focus listener marks it again when it gains focus.
        setChosen(holder, false);

        holder.layout_all_base.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The bind-time position can be stale after inserts or a swap, so the current
                // adapter position is read here; NO_POSITION means the row is leaving the list and
                // the event is dropped.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                setChosen(holder, hasFocus);
                if (hasFocus) {
                    PackageInformationBean.PackagesBean.DataBean focused = mList.get(index);
                    // The id goes as text and the bean as is; the last argument is true only for
                    // index 0, e.g. index 3 sends false.
                    EventBus.getDefault().post(new OrderGenerationBean(String.valueOf(focused.getId()),
                            focused, false, index == 0));
                    onItemFocus(v, index);
                } else {
                    onItemGetNormal(v);
                }
            }
        });
        holder.layout_all_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // A click with no listener, or on a row that is being removed, does nothing.
                if (mListener != null && index != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private String formatPrice(int cents) {
        // Float division keeps the fraction, e.g. 2990 cents becomes 29.9, which is passed as text
        // to NumberUtils.formatDouble2Scale; integer division would have given 29.
        String amount = NumberUtils.formatDouble2Scale("" + cents / 100.0f);
        // With guoji the formatted amount gets a dollar sign and 美元, otherwise a yuan sign and 元.
        return mGuoji ? "$" + amount + "美元" : "¥" + amount + "元";
    }

    private void setChosen(ViewHolder holder, boolean chosen) {
        // INVISIBLE rather than GONE keeps the row's size the same whether it is chosen or not.
        holder.iv_jiaotou.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        holder.rl_chaojitehui.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        if (chosen) {
            holder.ll_background.setBackgroundResource(R.drawable.set_meal_chosed);
        } else {
            holder.ll_background.setBackgroundResource(R.color.sdk_navbar_bg_n);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_xianjia, tv_yuanjia, tv_set_meal, tv_date;
        final View ll_background, iv_jiaotou, rl_chaojitehui, layout_all_base;

        /**
         * Each view is looked up once per holder; every bind then reuses these fields.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_xianjia = itemView.findViewById(R.id.tv_xianjia);
            tv_yuanjia = itemView.findViewById(R.id.tv_yuanjia);
            tv_set_meal = itemView.findViewById(R.id.tv_set_meal);
            tv_date = itemView.findViewById(R.id.tv_date);
            ll_background = itemView.findViewById(R.id.ll_background);
            iv_jiaotou = itemView.findViewById(R.id.iv_jiaotou);
            rl_chaojitehui = itemView.findViewById(R.id.rl_chaojitehui);
            layout_all_base = itemView.findViewById(R.id.layout_all_base);
        }
    }
}
