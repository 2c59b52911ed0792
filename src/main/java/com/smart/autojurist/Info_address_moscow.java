package com.smart.autojurist;

/**
 * Lists the entries of the raw resource moscow the way Info_address_russia lists its own.
 */
public class Info_address_moscow extends Info_address_russia {
	@Override
	int addresses() {
		return R.raw.moscow;
	}
}
