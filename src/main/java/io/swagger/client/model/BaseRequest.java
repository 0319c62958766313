package io.swagger.client.model;

/**
 * BaseRequest: A request with nothing in its message but the signature's nonce and time.
 */
public class BaseRequest {
}
