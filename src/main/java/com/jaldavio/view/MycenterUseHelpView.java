/*
 * Shows a help carousel of up to four pages, indexed 0 to 3 in pointImg, inside a dialog. Page 0
 * and the version-number text exist only when HttpOKUrl.wlds_verification is true; otherwise
 * initView hides them along with their dot. Focusing a dot jumps straight to its page, the arrow
 * buttons step one page at a time, and both routes go through setShowHelpImg so that exactly one
 * image is visible. The close button dismisses the CustomDialog passed to setDialog.
 */
package com.jaldavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.boosoo.kcktv.R;
import com.jaldavio.dialog.CustomDialog;
import com.pc.chui.ui.layout.BaseLinearLayout;
import com.utils.OtherUtil;
import com.utils.languageUtil;

import lptv.http.HttpOKUrl;

/**
 * 功能： 使用帮助弹窗
 */
public class MycenterUseHelpView extends BaseLinearLayout implements View.OnClickListener, View.OnFocusChangeListener
{

    private ImageView use_help_img0;
    private ImageView use_help_img1;
    private ImageView use_help_img2;
    private ImageView use_help_img;
    public TextView textView;
    private ImageView left_img;
    private ImageView right_img;
    private ImageView point0, point1, point2, point3;
    /**
     * Index of the page on screen. It starts at 0 even when page 0 is hidden, so the first
     * right-arrow press then moves to page 1.
     */
    private int pointImg = 0;
    CustomDialog mDialog;
    private ImageView close;


    public MycenterUseHelpView(Context context)
    {
        super(context);
    }


    public MycenterUseHelpView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context)
    {
    }

    @Override
    protected void initView(Context context)
    {
        point0 = (ImageView) findViewById(R.id.point0);
        point1 = (ImageView) findViewById(R.id.point1);
        point2 = (ImageView) findViewById(R.id.point2);
        point3 = (ImageView) findViewById(R.id.point3);

        use_help_img0 = (ImageView) findViewById(R.id.use_help_img0);
        use_help_img = (ImageView) findViewById(R.id.use_help_img);
        use_help_img1 = (ImageView) findViewById(R.id.use_help_img1);
        use_help_img2 = (ImageView) findViewById(R.id.use_help_img2);
        textView = (TextView) findViewById(R.id.text1);
        left_img = (ImageView) findViewById(R.id.left_img);
        right_img = (ImageView) findViewById(R.id.right_img);

        // The version text sits on page 0 and is shown or hidden together with that page in
        // setShowHelpImg.
        textView.setText(new StringBuilder().append("版本号：").append(OtherUtil
                .getversionName1()).toString());
        close = (ImageView) findViewById(R.id.btn_close);

        if (HttpOKUrl.wlds_verification)
        {
            use_help_img0.setBackgroundResource(R.drawable.user_help00);
        } else
        {
            use_help_img0.setVisibility(View.GONE);
            point0.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
        // The close button is made visible only when languageUtil.Is_Taiwan(context) is true;
        // otherwise it keeps whatever visibility the layout gives it.
        if(languageUtil.Is_Taiwan(context)) {
            close.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener()
    {

        point0.setOnClickListener(this);
        point1.setOnClickListener(this);
        point2.setOnClickListener(this);
        point3.setOnClickListener(this);
        left_img.setOnClickListener(this);
        right_img.setOnClickListener(this);
        close.setOnClickListener(this);

        // Only the dots get focus listeners, so moving focus with the D-pad across the dots turns
        // pages without a click.
        point0.setOnFocusChangeListener(this);
        point1.setOnFocusChangeListener(this);
        point2.setOnFocusChangeListener(this);
        point3.setOnFocusChangeListener(this);
    }

    @Override
    protected int getLayoutResId()
    {

        return R.layout.usehelp_layout;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.left_img:
                // The left arrow stops at page 0, or at page 1 when page 0 is hidden. The right
                // arrow stops at page 3 because it only steps up from 2 or lower.
                if (pointImg >= (HttpOKUrl.wlds_verification ? 1 : 2))
                {
                    // setShowHelpImg is passed the already updated index, so the image always
                    // matches pointImg.
                    pointImg--;
                    setShowHelpImg(pointImg);
                }
                break;
            case R.id.right_img:
                if (pointImg <= 2)
                {
                    pointImg++;
                    setShowHelpImg(pointImg);
                }
                break;
            case R.id.btn_close:
                // Does nothing if setDialog was never called.
                dismissDialog();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        switch (v.getId())
        {
            case R.id.point0:
                // Each dot sets pointImg as well as the image, so the arrows then continue from
                // the focused dot's page.
                if (hasFocus)
                {
                    setShowHelpImg(0);
                    pointImg = 0;
                }

                break;
            case R.id.point1:
                if (hasFocus)
                {
                    setShowHelpImg(1);
                    pointImg = 1;
                }

                break;
            case R.id.point2:
                if (hasFocus)
                {
                    setShowHelpImg(2);
                    pointImg = 2;
                }
                break;
            case R.id.point3:
                if (hasFocus)
                {
                    setShowHelpImg(3);
                    pointImg = 3;
                }
                break;
        }
    }

    /**
     * The parameter is a page index, not a resource id. Page 1 maps to use_help_img, page 2 to
     * use_help_img1 and page 3 to use_help_img2. Any value other than 0, 1 or 2 falls through to
     * page 3.
     */
    private void setShowHelpImg(int resourceId)
    {
        // Everything is hidden first, so no two pages overlap. INVISIBLE rather than GONE keeps
        // each image's space in the layout, so the carousel does not shift size between pages.
        use_help_img2.setVisibility(INVISIBLE);
        use_help_img1.setVisibility(INVISIBLE);
        use_help_img.setVisibility(INVISIBLE);
        use_help_img0.setVisibility(INVISIBLE);
        textView.setVisibility(INVISIBLE);
        if (resourceId == 0)
        {
            // The version text is shown only with page 0.
            textView.setVisibility(View.VISIBLE);
            use_help_img0.setVisibility(VISIBLE);
        } else if (resourceId == 1)
        {
            use_help_img.setVisibility(VISIBLE);
        } else if (resourceId == 2)
        {
            use_help_img1.setVisibility(VISIBLE);
        } else
        {
            use_help_img2.setVisibility(VISIBLE);
        }
    }


    /**
     * Must be called after the dialog is built for the close button to work, since dismissDialog
     * does nothing while mDialog is null.
     */
    public void setDialog(CustomDialog dialog)
    {
        mDialog = dialog;
    }

    public void dismissDialog()
    {
        if (mDialog != null)
        {
            mDialog.dismiss();
        }
    }
}
