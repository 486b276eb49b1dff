package com.peldevia.cartoon.data;

import android.databinding.BaseObservable;

/**
 * 兑换页 activity_exchange_ticket 的绑定变量 data
 */
public class ExchangeTicketActivityData extends BaseObservable {
}
