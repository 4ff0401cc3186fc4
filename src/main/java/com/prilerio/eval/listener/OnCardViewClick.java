/*
 * Callback for a card tap or a card delete, each identified by its list position.
 */
package com.prilerio.eval.listener;

public interface OnCardViewClick {
    void onCardItemClick(int position);
    void onCardDelete(int position);
}
