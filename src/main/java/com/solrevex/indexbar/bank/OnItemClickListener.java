package com.solrevex.indexbar.bank;

/**
 * Receives the BankBean of the tapped row; implementers act on that selection.
 */
public interface OnItemClickListener {
    public void onItemClick(BankBean item);
}
