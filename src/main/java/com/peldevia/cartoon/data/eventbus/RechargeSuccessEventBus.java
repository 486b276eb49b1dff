/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.peldevia.cartoon.data.eventbus;

public class RechargeSuccessEventBus {
}
