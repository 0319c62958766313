package io.swagger.client.model;

/**
 * ResultInfo: the Result and Warning object of the verify responses. No caller reads into it; the
 * responses only keep, compare and print it.
 */

public class ResultInfo   {

  @Override
  public boolean equals(java.lang.Object o) {
    return this == o || (o != null && getClass() == o.getClass());
  }

  @Override
  public int hashCode() {
    return ResultInfo.class.hashCode();
  }

  @Override
  public String toString() {
    return "class ResultInfo {\n}";
  }

}
