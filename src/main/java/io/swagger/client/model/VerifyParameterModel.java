package io.swagger.client.model;

/**
 * VerifyParameterModel: the models that hold it never set or read any of its fields, so it carries none.
 */
public class VerifyParameterModel {
}
