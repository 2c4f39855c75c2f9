/*
 * Carries size, alignment, font family and text for a request; the size and alignment setters
 * return the same object, so calls can be chained.
 */
package unnamed;

public class ListRequestParams {
  private int size;
  private int alignment;
  private String fontFamily;
  private String text;

  public String getFontFamily() {
    return fontFamily;
  }

  public ListRequestParams setSize(int size) {
    this.size = size;
    return this;
  }

  public String getText() {
    return text;
  }

  public int getAlignment() {
    return alignment;
  }

  public ListRequestParams setAlignment(int alignment) {
    this.alignment = alignment;
    return this;
  }

  public int getSize() {
    return size;
  }
}
