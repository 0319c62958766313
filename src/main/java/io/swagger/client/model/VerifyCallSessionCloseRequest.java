package io.swagger.client.model;

/**
 * VerifyCallSessionCloseRequest: Closes the caller's session: the bearer token names it.
 */
public class VerifyCallSessionCloseRequest {
}
