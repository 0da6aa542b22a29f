package com.valvavia.internetbar.sdk.http;

/**
 * The answer of the SDK backend's pay calls, in the same envelope as ResponseItem.
 */
public class ResponseItemApp<T> extends ResponseItem<T> {
}
