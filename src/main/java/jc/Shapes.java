/*
 * Draws small marker symbols scaled into a given rectangle. Each symbol is a static list of points
 * on a grid from -10 to 10, paired by index with a style: POLY joins the points into a polygon,
 * OVAL takes two points as opposite corners of an ellipse's bounds, and LINE draws one segment per
 * consecutive pair. draw copies the chosen points, scales them to the requested size, moves them
 * to the rectangle's centre and hands them to the Graphics.
 */
package jc;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class Shapes {
    static int POLY = 0;
    static int OVAL = 1;
    static int LINE = 2;
    static int[][] Circle = {{-10, -10}, {10, 10}};
    static int[][] Square =
            {{-10, -10}, {10, -10}, {10, 10}, {-10, 10}};
    static int[][] UpArrow =
            {{0, -10}, {10, 10}, {-10, 10}};
    static int[][] DownArrow =
            {{0, 10}, {-10, -10}, {10, -10}};
    static int[][] LeftArrow =
            {{-10, 0}, {10, -10}, {10, 10}};
    static int[][] RightArrow =
            {{10, 0}, {-10, 10}, {-10, -10}};
    static int[][] Diamond = {{0, -10}, {10, 0}, {0, 10}, {-10, 0}};
    static int[][] Pentagon =
            {{0, -10}, {10, -2}, {3, 10}, {-3, 10}, {-10, -2}};
    static int[][] Star =
            {{0, -10}, {3, -3}, {10, 0}, {3, 3}, {0, 10},
                    {-3, 3}, {-10, 0}, {-3, -3}};
    static int[][] DiagCross = {{10, -10}, {-10, 10}, {10, 10}, {-10, -10}};
    static int[][] Cross = {{-10, 0}, {10, 0}, {0, -10}, {0, 10}};
    /**
     * Shapes and Styles are parallel arrays: entry n of Styles says how draw renders entry n of
     * Shapes. Entries 9 and 11 hold the same point list, so COUNT is 12 while the named indices
     * end at 10.
     */
    static int[][][] Shapes =
            {Circle, Square, UpArrow, DownArrow, LeftArrow, RightArrow,
                    Diamond, Pentagon, Star, DiagCross, Cross, DiagCross};
    static int[] Styles =
            {
                    OVAL, POLY, POLY, POLY, POLY, POLY, POLY, POLY, POLY, LINE, LINE, LINE};
    static int CIRCLE = 0;
    static int SQUARE = 1;
    static int UPARROW = 2;
    static int DOWNARROW = 3;
    static int LEFTARROW = 4;
    static int RIGHTARROW = 5;
    static int DIAMOND = 6;
    static int PENTAGON = 7;
    static int STAR = 8;
    static int DIAGCROSS = 9;
    static int CROSS = 10;
    public static int COUNT = 12;
    static int X = 0;
    static int Y = 1;

    public static void draw(
            Graphics g, int n, int x, int y, int width, int height) {
        // Draws the outline in the Graphics' current colour with a one-pixel line.
        draw(g, n, x, y, width, height, g.getColor(), false, 1);
    }

    public static void draw(
            Graphics g,
            int n, int x, int y, int width, int height,
            Color c, boolean fill, int linewidth) {
        // An index outside either table draws nothing.
        if (n < 0 || n >= Shapes.length || n >= Styles.length) return;
        int style = Styles[n];
        int count = Shapes[n].length;
        // Works on a copy so that scaling leaves the shared static tables unchanged.
        int[][] shape = new int[count][2];
        for (int i = 0; i < count; ++i) {
            shape[i][X] = Shapes[n][i][X];
            shape[i][Y] = Shapes[n][i][Y];
        }
        // The bounds start at zero, so the box always contains the origin; each shape here spans
        // -10 to 10 on both axes, giving 20 for both width and height.
        int x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        for (int i = 0; i < count; ++i) {
            int shapex = shape[i][X];
            int shapey = shape[i][Y];
            if (shapex < x0) x0 = shapex;
            if (shapex > x1) x1 = shapex;
            if (shapey < y0) y0 = shapey;
            if (shapey > y1) y1 = shapey;
        }
        int shapewidth = x1 - x0;
        int shapeheight = y1 - y0;
        double xscale = (double) width / (double) shapewidth;
        double yscale = (double) height / (double) shapeheight;
        // Points are scaled about the origin and then moved to the rectangle's centre: with width
        // 40 and x 5, the point -10 becomes -20 + 25 = 5 and 10 becomes 45, so the shape fills x
        // to x + width.
        int xoffset = x + width / 2;
        int yoffset = y + height / 2;
        for (int i = 0; i < count; ++i) {
            shape[i][X] = (int) Math.round(shape[i][X] * xscale) + xoffset;
            shape[i][Y] = (int) Math.round(shape[i][Y] * yscale) + yoffset;
        }
        g.setColor(c);
        if (style == POLY) {
            int[] xpoints = new int[count];
            int[] ypoints = new int[count];
            for (int i = 0; i < count; ++i) {
                xpoints[i] = shape[i][X];
                ypoints[i] = shape[i][Y];
            }
            if (fill) g.fillPolygon(xpoints, ypoints, count);
            else g.drawPolygon(xpoints, ypoints, count);
        } else if (style == OVAL) {
            if (fill) {
                g.fillOval(
                        shape[0][X], shape[0][Y],
                        shape[1][X] - shape[0][X], shape[1][Y] - shape[0][Y]);
            } else {
                g.drawOval(
                        shape[0][X], shape[0][Y],
                        shape[1][X] - shape[0][X], shape[1][Y] - shape[0][Y]);
            }
        } else if (style == LINE) {
            // The line width needs a Graphics2D stroke, so this style requires g to be a
            // Graphics2D; the previous stroke is put back afterwards.
            Graphics2D g2 = (Graphics2D) g;
            Stroke oldstroke = g2.getStroke();
            g2.setStroke(new BasicStroke(linewidth));
            for (int i = 0; i < count - 1; i += 2) {
                g2.drawLine(shape[i][X], shape[i][Y], shape[i + 1][X], shape[i + 1][Y]);
            }
            g2.setStroke(oldstroke);
        }
    }
}
