package io.swagger.client.model;

/**
 * VerifyCallIDRegistrationModel: The person's identity registration handed on with an integration.
 */
public class VerifyCallIDRegistrationModel {
}
