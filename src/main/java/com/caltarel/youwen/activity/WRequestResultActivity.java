/*
 * Shows the outcome of sending a question to invited users. The serialized entity is read from the
 * intent, the title shows how many invited users received the question, and the entity is handed
 * to a fragment placed in flFragment.
 */
package com.caltarel.youwen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.WInvitedToSucceedEntity;
import com.caltarel.youwen.fragment.GoQuestionHasInvitedFragment;

/**
 * 询问结果
 * 
 *
 */
public class WRequestResultActivity extends BaseActivity
{
	
	private WInvitedToSucceedEntity wInvitedToSucceedEntity=null;
	private GoQuestionHasInvitedFragment  goQuestionHasInvitedFragment=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wrequest_result_activity);
		Bundle bundle=	getIntent().getExtras();
		// Without extras the entity stays null and no title is set, but the fragment is still
		// created with that null entity.
		if(bundle!=null)
		{
			wInvitedToSucceedEntity=(WInvitedToSucceedEntity) bundle.getSerializable("entity");
			int len=wInvitedToSucceedEntity.getInvited_users().size();
			showLeftButton(len+"位思考者已收到提问", R.drawable.white_back_click);
		}
		initWidget();
	}
	
	/**
	 * The context must be an Activity because of the transition cast.
	 */
	public static void  launcher(Context context,WInvitedToSucceedEntity wInvitedToSucceedEntity)
	{
		Intent intent=new Intent(context,WRequestResultActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("entity", wInvitedToSucceedEntity);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_out);
	}

	public void initWidget()
	{
		
		// replace leaves only this fragment in the container.
		goQuestionHasInvitedFragment=new GoQuestionHasInvitedFragment(wInvitedToSucceedEntity);
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.flFragment, goQuestionHasInvitedFragment)
		.commit();
	}
}
