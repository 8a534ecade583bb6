/*
 * Three distinct int type codes, 1 to 3: ZUIWEN, JUBAO and HUIFU.
 */
package com.caltarel.youwen.inter.comm;

public interface IModelType {

    int ZUIWEN = 1;
    int JUBAO = 2;
    int HUIFU = 3;
}
