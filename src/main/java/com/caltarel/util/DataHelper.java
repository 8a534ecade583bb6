/*
 * Lazily creates one shared wrapper over the private preferences file "dataHelper" and offers
 * typed getters and setters on it. Getters fall back to an empty string, 0, 0.0f or false when a
 * key is absent.
 */
package com.caltarel.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataHelper {
    static DataHelper dh;
    SharedPreferences mSp;
    private DataHelper(Context context){
        mSp = initSp(context);
    }
    /**
     * The first call's Context builds the instance; later calls ignore their argument and return
     * the same object.
     */
    public static DataHelper instance(Context context){
        if(dh == null){
            dh = new DataHelper(context);
        }
        return dh;
    }

    public void setString(String key, String value){
        // commit() writes before returning, so every setter finishes its write synchronously on
        // the calling thread.
        mSp.edit().putString(key,value).commit();
    }
    public void setInt(String key, int value){mSp.edit().putInt(key,value).commit();}
    public void setLong(String key, long value){mSp.edit().putLong(key,value).commit();}
    public void setFloat(String key, float value){mSp.edit().putFloat(key,value).commit();}
    public void setBoolean(String key, boolean value){mSp.edit().putBoolean(key,value).commit();}

    public String getString(String key){
        return mSp.getString(key,"");
    }
    public int getInt(String key){
        // Delegates to the two-argument form with 0 as the default, so a stored 0 and a missing
        // key look alike.
        return getInt(key,0);
    }
    public int getInt(String key, int def){
        return mSp.getInt(key,def);
    }
    public float getFloat(String key){
        return mSp.getFloat(key,0.0f);
    }
    public boolean getBoolean(String key){
        return mSp.getBoolean(key,false);
    }

    SharedPreferences initSp(Context context){
        return context.getSharedPreferences("dataHelper", Context.MODE_PRIVATE);
    }
}
