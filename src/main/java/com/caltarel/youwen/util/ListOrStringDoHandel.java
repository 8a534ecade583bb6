/*
 * Converts between lists of bean objects and comma-separated strings. The id helpers walk a list
 * in index order, cast each element to one bean type and append its id and a comma, and give an
 * empty string for a null or empty list. The parsing helpers go the other way, splitting a
 * comma-separated string into new label or dialog beans. The user helpers build display text and a
 * voip-account array. All methods are static and keep no state, so they can be called in any
 * order.
 */
package com.caltarel.youwen.util;

import android.text.TextUtils;

import com.caltarel.youwen.bean.AddLableEntity;
import com.caltarel.youwen.bean.AsnUserListEntity;
import com.caltarel.youwen.bean.CallPhoneListChildEntity;
import com.caltarel.youwen.bean.InvitationInfoChildEntity;
import com.caltarel.youwen.bean.RequestDetailDialogEnttiy;
import com.caltarel.youwen.bean.TabLableQuestionsEntity;
import com.caltarel.youwen.bean.WAgainAskChildEntity;
import com.caltarel.youwen.bean.WAnswersEntity;
import com.caltarel.youwen.bean.WCommentChildEntity;
import com.caltarel.youwen.bean.WLableEntity;
import com.caltarel.youwen.bean.WNotificationsChildEntity;
import com.caltarel.youwen.bean.WQuestionEntity;
import com.caltarel.youwen.bean.WRequestDetailFieldsEntity;
import com.caltarel.youwen.bean.WUserChildEntity;

import java.util.ArrayList;

public class ListOrStringDoHandel {
    /**
     * Every element must be a WAnswersEntity, because the cast throws ClassCastException for any
     * other type; a null or empty list gives an empty string.
     */
    public static String doDetailIdsToString(ArrayList<Object> mlist){
        String value="";
        if(mlist!=null&&mlist.size()>0){
            for (int i=0;i<mlist.size();i++){
                WAnswersEntity wQuestionEntity= (WAnswersEntity) mlist.get(i);
                value+=wQuestionEntity.getId()+",";
            }
        }
        return TextUtils.isEmpty(value)?"":value.substring(0,value.length());
    }
    /**
     * Same id-joining loop for InvitationInfoChildEntity elements; an element of any other type
     * makes the cast throw.
     */
    public static String doInvitationInfoChildEntitysToString(ArrayList<Object> mlist){
        String value="";
        if(mlist!=null&&mlist.size()>0){
            for (int i=0;i<mlist.size();i++){
                InvitationInfoChildEntity entity= (InvitationInfoChildEntity) mlist.get(i);
                value+=entity.getId()+",";
            }
        }
        return TextUtils.isEmpty(value)?"":value.substring(0,value.length());
    }

    /**
     * Same id-joining loop, but every element must be a WAgainAskChildEntity.
     */
    public static String doAskAgainIdsToString(ArrayList<Object> mlist){
        String value="";
        if(mlist!=null&&mlist.size()>0){
            for (int i=0;i<mlist.size();i++){
                WAgainAskChildEntity wQuestionEntity= (WAgainAskChildEntity) mlist.get(i);
                value+=wQuestionEntity.getId()+",";
            }
        }
        return TextUtils.isEmpty(value)?"":value.substring(0,value.length());
    }

    /**
     * Same id-joining loop for WNotificationsChildEntity elements.
     */
    public static String doWNotificationIdsToString(ArrayList<Object> mlist){
        String value="";
        if(mlist!=null&&mlist.size()>0){
            for (int i=0;i<mlist.size();i++){
                WNotificationsChildEntity wQuestionEntity= (WNotificationsChildEntity) mlist.get(i);
                value+=wQuestionEntity.getId()+",";
            }
        }
        return TextUtils.isEmpty(value)?"":value.substring(0,value.length());
    }
    /**
     * Same id-joining loop for TabLableQuestionsEntity elements.
     */
    public static String doTableIdsToString(ArrayList<Object> mlist){
        String value="";
        if(mlist!=null&&mlist.size()>0){
            for (int i=0;i<mlist.size();i++){
                TabLableQuestionsEntity wQuestionEntity= (TabLableQuestionsEntity) mlist.get(i);
                value+=wQuestionEntity.getId()+",";
            }
        }
        return TextUtils.isEmpty(value)?"":value.substring(0,value.length());
    }

    /**
     * Appends each field's name followed by one space, so names a and b give "a b " with the
     * trailing space kept; a null or empty list gives an empty string.
     */
    public static String doToStringLable(ArrayList<WRequestDetailFieldsEntity> mList) {
        String value="";
        if(mList!=null&&mList.size()>0){
            for (int i=0;i<mList.size();i++){
                WRequestDetailFieldsEntity wQuestionEntity=mList.get(i);
                value+=wQuestionEntity.getName()+" ";
            }
        }
        return value;
    }
    /**
     * Lists every assignee name and drops the final comma; more than three people adds 等, the
     * count and 人. Four names A, B, C, D give "A,B,C,D等4人", three give "A,B,C", and a null or
     * empty list gives an empty string.
     */
    public static String doString(ArrayList<AsnUserListEntity> asnList) {
        String person="";
        if(asnList!=null&&asnList.size()>0){
            for (int i=0;i<asnList.size();i++){
                AsnUserListEntity asnUserListEntity=asnList.get(i);
                person+=asnUserListEntity.getName()+",";
            }
            person= TextUtils.isEmpty(person)?"":person.substring(0,person.length()-1)+(asnList.size()>3?"等"+asnList.size()+"人":"");
        }
        return person;
    }

    /**
     * Same id-joining loop, requiring WCommentChildEntity elements.
     */
    public static String doCommentIdsToString(ArrayList<Object> mlist){
        String value="";
        if(mlist!=null&&mlist.size()>0){
            for (int i=0;i<mlist.size();i++){
                WCommentChildEntity wQuestionEntity= (WCommentChildEntity) mlist.get(i);
                value+=wQuestionEntity.getId()+",";
            }
        }
        return TextUtils.isEmpty(value)?"":value.substring(0,value.length());
    }
    /**
     * Same id-joining loop, requiring WQuestionEntity elements.
     */
    public static String doQuestionIdsToString(ArrayList<Object> mlist){
        String value="";
        if(mlist!=null&&mlist.size()>0){
            for (int i=0;i<mlist.size();i++){
                WQuestionEntity wQuestionEntity= (WQuestionEntity) mlist.get(i);
                value+=wQuestionEntity.getId()+",";
            }
        }
        return TextUtils.isEmpty(value)?"":value.substring(0,value.length());
    }
    /**
     * Replaces a null or empty label string with 暂无标签; otherwise rewrites the comma-separated
     * labels with two spaces after each, so "a,b" becomes "a  b  ".
     */
    public static String doLableToString(String lable) {
        if(TextUtils.isEmpty(lable)){
            lable="暂无标签";
        }else {
            String[] lables=lable.split(",");
            // Input made only of commas, such as ",", splits to an empty array, so the original
            // string is returned unchanged.
            if(lables!=null&&lables.length>0){
                String content="";
                for(int i=0;i<lables.length;i++){
                    content+=lables[i]+"  ";
                }
                lable=content;
            }
        }
        return lable;
    }
    /**
     * Parses a name list that ends in a separator into label beans without duplicates, then puts a
     * 所有 entry first with checkStatus 1. Example: "a,b,a," is cut to "a,b,a", split, deduplicated
     * to a and b, and returned as [所有, a, b]. Null or empty input returns null rather than an
     * empty list.
     */
    public static ArrayList<WLableEntity> getlist(String fiedls){
        ArrayList<WLableEntity > arrayList=null;
        if(!TextUtils.isEmpty(fiedls)){
            // Removes the final character, which the caller's string is expected to end with as a
            // separator, before splitting.
            fiedls=fiedls.substring(0,fiedls.length()-1);
            // Holds the names already added; contains is a linear scan, so each new name is
            // checked against every earlier one.
            ArrayList<String  > nameStrings=new ArrayList<>();
            arrayList=new ArrayList<WLableEntity>();
            String[] sportStrings=fiedls.split(",");
            for(int i=0;i<sportStrings.length;i++){
                // 跳过重复的名称
                if(!nameStrings.contains(sportStrings[i])){
                    WLableEntity detailDialogEnttiy=new WLableEntity();
                    detailDialogEnttiy.setName(sportStrings[i]);
                    nameStrings.add(sportStrings[i]);
                    arrayList.add(detailDialogEnttiy);
                }
            }
            WLableEntity allLableEntity=new WLableEntity();
            allLableEntity.setName("所有");
            allLableEntity.setCheckStatus(1);
            // Inserted at index 0 after the loop so the all-entry comes ahead of every parsed
            // name.
            arrayList.add(0,allLableEntity);
        }
        return arrayList;
    }

    /**
     * Wraps each comma-separated piece, in order and with duplicates kept, as the number of a new
     * RequestDetailDialogEnttiy. contents must not be null. Java's split drops trailing empty
     * pieces, so "1,2," gives two entries.
     */
    public static ArrayList<Object> getStringTolist(String contents){
        String[] sportStrings=contents.split(",");
        ArrayList<Object> arrayList=new ArrayList<>();
        for(int i=0;i<sportStrings.length;i++){
            RequestDetailDialogEnttiy detailDialogEnttiy=new RequestDetailDialogEnttiy();
            detailDialogEnttiy.setNumber(sportStrings[i]);
            arrayList.add(detailDialogEnttiy);
        }
        return arrayList;
    }
    /**
     * Joins user ids and removes the last comma, so users with ids 5 and 9 give "5,9"; a null or
     * empty list gives an empty string.
     */
    public static String doUserListIdsToString(ArrayList<WUserChildEntity> wUserChildEntities){
        String value="";
        if(wUserChildEntities!=null&&wUserChildEntities.size()>0){
            for (int i=0;i<wUserChildEntities.size();i++){
                WUserChildEntity wQuestionEntity= (WUserChildEntity) wUserChildEntities.get(i);
                value+=wQuestionEntity.getId()+",";
            }
            value=TextUtils.isEmpty(value)?"":value.substring(0,value.length()-1);
        }
        return value;
    }
    /**
     * Joins each answer's question_id when isQues is true, or its own id when false, and drops the
     * final comma. For answers with ids 1 and 2 and question ids 10 and 11, isQues true gives
     * "10,11".
     */
    public static String doAnsOrQuestIdToString(ArrayList<Object> mlist,boolean isQues){
        String value="";
        if(mlist!=null&&mlist.size()>0){
            for (int i=0;i<mlist.size();i++){
                WAnswersEntity wQuestionEntity= (WAnswersEntity) mlist.get(i);
                if(isQues){
                    value+=wQuestionEntity.getQuestion_id()+",";
                }else {
                    value+=wQuestionEntity.getId()+",";
                }
            }
        }
        return TextUtils.isEmpty(value)?"":value.substring(0,value.length()-1);
    }
    /**
     * Joins CallPhoneListChildEntity ids and strips the last comma; a null or empty list gives an
     * empty string.
     */
    public static String doPhoneList(ArrayList<Object>mlist){
        String value="";
        if(mlist!=null&&mlist.size()>0){
            for (int i=0;i<mlist.size();i++){
                CallPhoneListChildEntity wQuestionEntity= (CallPhoneListChildEntity) mlist.get(i);
                value+=wQuestionEntity.getId()+",";
            }
        }
        return TextUtils.isEmpty(value)?"":value.substring(0,value.length()-1);
    }
    /**
     * Returns an array aligned index for index with the user list. A missing account becomes an
     * empty string, so positions never shift. The list must be non-null.
     */
    public static String[] doUserSessionIds(ArrayList<WUserChildEntity> wUserChildEntities){
        String[]ytx_voip_accounts=new String[wUserChildEntities.size()];
        for(int i=0;i<wUserChildEntities.size();i++){
            WUserChildEntity wUserChildEntity= wUserChildEntities.get(i);
            wUserChildEntity.getYtx_voip_account();
            if(!TextUtils.isEmpty(wUserChildEntity.getYtx_voip_account())){
                ytx_voip_accounts[i]=wUserChildEntity.getYtx_voip_account();
            }else {
                ytx_voip_accounts[i]="";
            }
        }
        return ytx_voip_accounts;
    }
    /**
     * Names a group after at most its first three members, adds ... when there are more than
     * three, and always appends 群组. Five users A to E give "A,B,C...群组", and an empty list gives
     * just "群组". The list must be non-null.
     */
    public static String getGroupName(ArrayList<WUserChildEntity> wUserChildEntities){
        String groupName="";
        for(int i=0;i<wUserChildEntities.size();i++){
            WUserChildEntity wUserChildEntity= wUserChildEntities.get(i);
            if(i<3){
                groupName+=wUserChildEntity.getName()+",";
            }
        }
        if(!TextUtils.isEmpty(groupName)){
            groupName=groupName.substring(0,groupName.length()-1);
            if(wUserChildEntities.size()>3){
                groupName+="...";
            }
        }
        groupName+="群组";
        return groupName;
    }
    /**
     * Splits a comma-separated string into AddLableEntity beans in order, keeping duplicates, with
     * no all-entry added. A trailing comma is harmless because split drops trailing empty pieces.
     * Null or empty input returns null.
     */
    public static ArrayList<AddLableEntity> getRecommentFilds(String fiedls){
        ArrayList<AddLableEntity> arrayList=null;
        if(!TextUtils.isEmpty(fiedls)){
            arrayList=new ArrayList<AddLableEntity>();
            String[] sportStrings=fiedls.split(",");
            for(int i=0;i<sportStrings.length;i++){
                AddLableEntity detailDialogEnttiy=new AddLableEntity();
                detailDialogEnttiy.setName(sportStrings[i]);
                arrayList.add(detailDialogEnttiy);
            }
        }
        return arrayList;
    }
}
