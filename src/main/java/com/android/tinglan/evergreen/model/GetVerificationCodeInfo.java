/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.android.tinglan.evergreen.model;

public class GetVerificationCodeInfo {
}
