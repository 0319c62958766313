package io.swagger.client.model;

/**
 * VerifyCallTypeNameModel: the models that hold it never set or read any of its fields, so it carries none.
 */
public class VerifyCallTypeNameModel {
}
