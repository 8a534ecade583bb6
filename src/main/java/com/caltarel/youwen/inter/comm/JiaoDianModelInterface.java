/*
 * Three distinct int model codes, 0 to 2, used to tell items apart.
 */
package com.caltarel.youwen.inter.comm;

public interface JiaoDianModelInterface {

    int  NEWS_MODELL = 0;

    int SUBJECT_XINHUA_MODEL = 1;

    int LINES = 2;
}
