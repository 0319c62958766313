// Stands in for Google ML Kit (com.google.mlkit, not served by Maven Central): the members the identity check calls.
package com.google.mlkit.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The text found in a picture: one block per line, each line's words as its elements. */
public class Text {
    public static class Element {
        private final String text;
        private final Rect box;

        Element(String text, Rect box) {
            this.text = text;
            this.box = box;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return box;
        }
    }

    public static class Line extends Element {
        Line(String text, Rect box) {
            super(text, box);
        }

        /** Top left, top right, bottom right, bottom left. */
        public Point[] getCornerPoints() {
            Rect box = getBoundingBox();
            return new Point[]{new Point(box.left, box.top), new Point(box.right, box.top),
                    new Point(box.right, box.bottom), new Point(box.left, box.bottom)};
        }

        /** The words, each given a share of the line's width by its length. */
        public List<Element> getElements() {
            String text = getText();
            Rect box = getBoundingBox();
            List<Element> elements = new ArrayList<>();
            String[] words = text.trim().split("\\s+");
            int left = box.left;
            for (String word : words) {
                int width = box.width() * word.length() / Math.max(1, text.length());
                elements.add(new Element(word, new Rect(left, box.top, left + width, box.bottom)));
                left += width + box.width() / Math.max(1, text.length());
            }
            return elements;
        }
    }

    public static class TextBlock {
        private final Line line;

        TextBlock(Line line) {
            this.line = line;
        }

        public String getText() {
            return line.getText();
        }

        public List<Line> getLines() {
            return Collections.singletonList(line);
        }
    }

    private final List<TextBlock> blocks = new ArrayList<>();

    Text(List<Line> lines) {
        for (Line line : lines) {
            blocks.add(new TextBlock(line));
        }
    }

    public List<TextBlock> getTextBlocks() {
        return blocks;
    }
}
