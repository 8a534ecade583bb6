/*
 * An overlay that covers its area while content loads. It switches between a loading group, a
 * tap-to-retry group and neither. loadStart() shows loading, and loadFaild() shows the retry group
 * and arms a click handler that calls IOnClickAgainListener. loadSuccess() hides the whole
 * overlay, and setData() sets the icon and tip text.
 */
package com.caltarel.youwen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltarel.youwen.R;

public class UILoadView extends RelativeLayout{

    private LayoutInflater layoutInflater = null;

    private LinearLayout llclickagain = null;
    private LinearLayout llloading = null;

    private IOnClickAgainListener onClickAgainListener = null;

    private ImageView ivImageIcon = null;
    private TextView tvClickLoad = null;

    public UILoadView(Context context) {
        super(context);
        initView(context);
    }

    public UILoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context){
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added with MATCH_PARENT params so the content fills the
        // overlay.
        View view = layoutInflater.inflate(R.layout.uiloading_layout, null);

        ivImageIcon = (ImageView)view.findViewById(R.id.ivImageIcon);
        tvClickLoad = (TextView)view.findViewById(R.id.tvClickLoad);
        llclickagain = (LinearLayout)view.findViewById(R.id.llclickagain);
        llloading = (LinearLayout)view.findViewById(R.id.llloading);
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }


    public void loadSuccess(){
        // Hides the whole overlay; each child group keeps its visibility until the next loadStart,
        // loadFaild or loadFaildGONE.
        setVisibility(View.GONE);
    }

    public IOnClickAgainListener getOnClickAgainListener() {
        return onClickAgainListener;
    }

    public void setOnClickAgainListener(IOnClickAgainListener onClickAgainListener) {
        this.onClickAgainListener = onClickAgainListener;
    }

    /**
     * A retry tap also switches to this state before onclickagain runs, which blocks further retry
     * taps while loading is shown.
     */
    public void loadStart(){
        setVisibility(View.VISIBLE);
        llloading.setVisibility(View.VISIBLE);
        llclickagain.setVisibility(View.GONE);
    }

    public void loadFaild(){
        setVisibility(View.VISIBLE);
        llloading.setVisibility(View.GONE);
        llclickagain.setVisibility(View.VISIBLE);

        // Each failure installs a fresh click listener on the whole overlay. A tap switches back
        // to loading before the retry callback runs, and does nothing if no listener is set or
        // while the loading group is shown.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickAgainListener != null && llloading.getVisibility() != View.VISIBLE){
                    loadStart();
                    onClickAgainListener.onclickagain();
                }
            }
        });
    }

    /**
     * Shows the overlay with both groups hidden, so it covers the area without a loading or retry
     * prompt.
     */
    public void loadFaildGONE(){
        setVisibility(View.VISIBLE);
        llloading.setVisibility(View.GONE);
        llclickagain.setVisibility(View.GONE);
    }

    /**
     * imageId is a drawable resource id for ivImageIcon; tip replaces the text of tvClickLoad.
     */
    public void setData(int imageId,String tip){
        ivImageIcon.setImageResource(imageId);
        tvClickLoad.setText(tip);
    }

    public interface IOnClickAgainListener{
        void onclickagain();
    }
}
