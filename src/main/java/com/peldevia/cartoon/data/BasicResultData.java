package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 只有 code 和 msg 的返回，如使用 VIP 券 useTickets
 */
public class BasicResultData extends BaseHttpData {
}
