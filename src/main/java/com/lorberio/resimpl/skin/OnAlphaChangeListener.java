/*
 * Callback interface that receives a changed alpha value as a float.
 */
package com.lorberio.resimpl.skin;

public interface OnAlphaChangeListener {

    void onAlphaChange(float alpha);

}
