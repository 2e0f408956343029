/*
 * Each test opens the sample plot in a fresh MainFrame and keeps its PlotBean, PlotCanvas and
 * PlotControls, then drives them as a user would. Control actions and popup buttons are posted
 * through action on the AWT event thread, keys go to the bean, mouse events go straight to the
 * canvas, and painting goes into an offscreen image so that pixels can be checked. Assertions read
 * canvas state such as angles, scale, display mode and label settings, along with each point's
 * projected X2D and Y2D, which change when the view turns. Frames are disposed after each test.
 */
package Plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DalvoRio.MainFrame;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import jc.FontPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The viewer's jobs on the sample plot, as MainFrame, PlotBean and PlotControls join them. */
public class PlotViewTest {

  /**
   * Set fresh by openSample before every test.
   */
  PlotBean bean;
  PlotCanvas canvas;
  PlotControls controls;
  DataPoint alpha, beta;

  @Before
  public void openSample() throws IOException {
    MainFrame frame = new MainFrame();
    frame.openFile(PloFiles.samplePath(0));
    bean = (PlotBean) frame.getComponent(0);
    canvas = bean.plotcanvas;
    controls = bean.plotcontrols;
    alpha = canvas.plotdata.points.getByIndex(1);  // the front point
    beta = canvas.plotdata.points.getByIndex(2);
  }

  @After
  public void disposeFrames() {
    for (Frame frame : Frame.getFrames()) frame.dispose();
  }

  /** Hands an action on to the controls on the event thread, as AWT does, so that no repaint races it. */
  private void act(Component target) throws Exception {
    // Builds an old-style java.awt.Event with the component as its target; controls.action decides
    // what to do by that target.
    EventQueue.invokeAndWait(() -> controls.action(new Event(target, Event.ACTION_EVENT, null), null));
  }

  private void choose(Choice choice, String item) throws Exception {
    // Selecting an item by code fires no action, so the action is passed on by hand.
    choice.select(item);
    act(choice);
  }

  /** Hands a click or choice in a popup frame on to the frame's action, on the event thread as AWT does. */
  private static void click(Frame popup, Component button) throws Exception {
    EventQueue.invokeAndWait(() -> popup.action(new Event(button, Event.ACTION_EVENT, null), null));
  }

  /** Paints the canvas as Save PNG does: into a white image of the canvas's size. */
  private BufferedImage paint() throws Exception {
    // The image is cleared to white first, so any pixel that is not white was drawn by the canvas.
    BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> {
      Graphics2D g2d = image.createGraphics();
      g2d.setBackground(Color.white);
      g2d.clearRect(0, 0, image.getWidth(), image.getHeight());
      canvas.paint(g2d);
      g2d.dispose();
    });
    return image;
  }

  private static boolean inked(BufferedImage image, int x, int y) {
    // Masks off the alpha byte; any colour other than pure white counts as ink, however light it
    // is.
    return (image.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF;
  }

  @Test
  public void paintDrawsPointsWhereProjected() throws Exception {
    BufferedImage image = paint();
    assertTrue(inked(image, alpha.X2D[Point3D.NORMAL], alpha.Y2D[Point3D.NORMAL]));
    // (20, 20) is expected to hold nothing in the sample view.
    assertFalse(inked(image, 20, 20));
    assertTrue(inked(image, 0, 0));  // the border
  }

  @Test
  public void displayChoiceSetsEachMode() throws Exception {
    // Runs from the last mode down to mode 0, checking both the mode index and whether per-object
    // colour is used, which is off only for red/blue.
    for (int mode = PlotCanvas.DISPLAYMODECOUNT - 1; mode >= 0; mode--) {
      choose(controls.displaychoice, PlotCanvas.displayModeNames[mode]);
      assertEquals(mode, canvas.displaymode);
      assertEquals(mode != PlotCanvas.REDBLUE, canvas.setcolour);
      BufferedImage image = paint();
      if (mode == PlotCanvas.STEREOGRAM) {
        // In stereogram mode the origin moves to the middle of the clip width. The second view
        // uses the STEREO projection, drawn offset by clip_x_r.
        assertEquals(canvas.clip_w / 2, canvas.originX);
        assertNotEquals(alpha.X2D[Point3D.NORMAL], alpha.X2D[Point3D.STEREO]);
        assertTrue(inked(image, alpha.X2D[Point3D.NORMAL], alpha.Y2D[Point3D.NORMAL]));
        assertTrue(inked(image, canvas.clip_x_r + alpha.X2D[Point3D.STEREO], alpha.Y2D[Point3D.STEREO]));
      }
    }
    // An out-of-range mode falls back to NORMAL.
    canvas.setDisplayMode(PlotCanvas.DISPLAYMODECOUNT);
    assertEquals(PlotCanvas.NORMAL, canvas.displaymode);
    // An anaglyph drawn before the canvas grows is drawn whole after it
    choose(controls.displaychoice, "Red/Blue");
    paint();
    // Widens the canvas by 100 pixels on the event thread; the next paint has to rebuild the
    // anaglyph buffer at the new width.
    EventQueue.invokeAndWait(() -> canvas.setSize(canvas.getWidth() + 100, canvas.getHeight()));
    paint();
    assertEquals(canvas.getWidth(), canvas.imagebuffer.getWidth(null));
  }

  @Test
  public void zoomStaysWithinOneTo99() throws Exception {
    // Each zoom step changes the scale by 1 from the file's 40.
    act(controls.zoomin);
    assertEquals(41, canvas.sf, 0);
    act(controls.zoomout);
    act(controls.zoomout);
    assertEquals(39, canvas.sf, 0);
    // '+' and '=' both zoom in and '_' zooms out: 39 + 1 + 1 - 1 = 40.
    bean.keyDown(new Event(bean, Event.KEY_PRESS, null), '+');
    bean.keyDown(new Event(bean, Event.KEY_PRESS, null), '=');
    bean.keyDown(new Event(bean, Event.KEY_PRESS, null), '_');
    assertEquals(40, canvas.sf, 0);
    // Large steps are clamped, to 99 going up and to 1 going down.
    canvas.zoomIn(100);
    assertEquals(99, canvas.sf, 0);
    canvas.zoomOut(100);
    assertEquals(1, canvas.sf, 0);
  }

  @Test
  public void arrowKeysAndDragRotateAndWrap() {
    Event key = new Event(bean, Event.KEY_ACTION, null);
    // LEFT adds one degree to degH and RIGHT takes it away again, while UP lowers degV by one,
    // from 20 to 19.
    bean.keyDown(key, Event.LEFT);
    assertEquals(31, canvas.degH, 1e-6);
    bean.keyDown(key, Event.RIGHT);
    bean.keyDown(key, Event.UP);
    assertEquals(30, canvas.degH, 1e-6);
    assertEquals(19, canvas.degV, 1e-6);
    int x = alpha.X2D[Point3D.NORMAL];
    canvas.mouseDown(new Event(canvas, Event.MOUSE_DOWN, null), 100, 100);
    // The results fit degH falling by the 40-pixel x move (30 - 40 = -10, wrapped to 350) and degV
    // rising by the 350-pixel y move (19 + 350 = 369, wrapped to 9).
    canvas.mouseDrag(new Event(canvas, Event.MOUSE_DRAG, null), 140, 450);
    assertEquals(350, canvas.degH, 1e-6);
    assertEquals(9, canvas.degV, 1e-6);
    assertNotEquals(x, alpha.X2D[Point3D.NORMAL]);
  }

  @Test
  public void hoverSelectsAndClickTogglesTheLabel() {
    assertFalse(alpha.isLabelVisible(canvas));
    // A cursor one pixel off the projected spot still selects the point, and a selected point
    // shows its label even though idVisible is off.
    canvas.mouseMove(new Event(canvas, Event.MOUSE_MOVE, null), alpha.X2D[Point3D.NORMAL] + 1, alpha.Y2D[Point3D.NORMAL] - 1);
    assertSame(alpha, canvas.selected);
    assertTrue(alpha.isLabelVisible(canvas));
    // A click on the selected point flips idVisible: false to true for alpha here, and true to
    // false for beta below.
    canvas.mouseDown(new Event(canvas, Event.MOUSE_DOWN, null), alpha.X2D[Point3D.NORMAL], alpha.Y2D[Point3D.NORMAL]);
    assertTrue(alpha.idVisible);
    // Moving to a spot away from every point clears the selection.
    canvas.mouseMove(new Event(canvas, Event.MOUSE_MOVE, null), 5, 5);
    assertNull(canvas.selected);
    canvas.mouseMove(new Event(canvas, Event.MOUSE_MOVE, null), beta.X2D[Point3D.NORMAL], beta.Y2D[Point3D.NORMAL]);
    canvas.mouseDown(new Event(canvas, Event.MOUSE_DOWN, null), beta.X2D[Point3D.NORMAL], beta.Y2D[Point3D.NORMAL]);
    assertFalse(beta.idVisible);
  }

  @Test
  public void labelChoicesFollowSelectAllNone() throws Exception {
    DataGroup group = (DataGroup) canvas.plotdata.groups.elementAt(0);
    // All shows every label, None hides even beta's, and Select shows only the points whose
    // idVisible is set.
    choose(controls.labelchoice, "All");
    assertTrue(alpha.isLabelVisible(canvas) && beta.isLabelVisible(canvas));
    choose(controls.labelchoice, "None");
    assertFalse(beta.isLabelVisible(canvas));
    choose(controls.labelchoice, "Select");
    assertTrue(beta.isLabelVisible(canvas));
    assertFalse(alpha.isLabelVisible(canvas));
    // Group labels have their own setting and do not touch point labels.
    choose(controls.glabelchoice, "None");
    assertEquals(PlotCanvas.NO_LABELS, canvas.glabels);
    assertFalse(group.isLabelVisible(canvas));
    assertTrue(beta.isLabelVisible(canvas));
    choose(controls.glabelchoice, "All");
    assertTrue(group.isLabelVisible(canvas));
  }

  @Test
  public void showGroupsHidesTheUnselected() throws Exception {
    DataGroup group = (DataGroup) canvas.plotdata.groups.elementAt(0);
    // The group list opens with the visible group preselected.
    act(controls.showgroups);
    assertTrue(controls.groupslist.isVisible());
    assertTrue(controls.groupslist.list.isIndexSelected(0));
    // The button row is the list frame's second child.
    Container buttons = (Container) controls.groupslist.getComponent(1);  // Apply, OK, Cancel
    controls.groupslist.list.deselect(0);
    // Cancel closes the list without applying the deselection.
    click(controls.groupslist, buttons.getComponent(2));
    assertTrue(group.visible);
    assertFalse(controls.groupslist.isVisible());
    // Apply uses the list's current selection, which is still cleared from before Cancel, so the
    // group is hidden.
    click(controls.groupslist, buttons.getComponent(0));
    assertFalse(group.visible);
    controls.groupslist.list.select(0);
    click(controls.groupslist, buttons.getComponent(1));
    assertTrue(group.visible);
  }

  @Test
  public void effectsSetDepthDimmingAndOpaqueLabels() throws Exception {
    // The state is set before the action because the action reads the checkbox.
    controls.depthcheckbox.setState(false);
    act(controls.depthcheckbox);
    assertFalse(canvas.deptheffect);
    act(controls.opaquecheckbox);
    assertFalse(canvas.opaquelabels);
    // The edit holds a percentage: 25 becomes a fraction of 0.25.
    controls.depthedit.setText("25");
    act(controls.depthedit);
    assertEquals(0.25, canvas.depthfrac, 1e-9);
    // Only the foremost quarter keeps any colour, fading to white behind
    assertEquals(Color.white, canvas.getDepthColour(0, Color.black));
    assertEquals(new Color(128, 128, 128), canvas.getDepthColour(0.75 * canvas.radius, Color.black));
  }

  @Test
  public void labelFontIsSetByOkNotByCancel() throws Exception {
    act(controls.labelfont);
    // The picker is only reached through controls after the labelfont action has run.
    FontPicker picker = controls.fontpicker;
    assertTrue(picker.isVisible());
    // Font and size choices sit in the first row and the Cancel and OK buttons in the third.
    Container row1 = (Container) picker.getComponent(0);
    Container row3 = (Container) picker.getComponent(2);  // Cancel, OK
    Choice fonts = (Choice) row1.getComponent(0);
    Choice sizes = (Choice) row1.getComponent(1);
    fonts.select("Serif");
    sizes.select("14");
    // Choosing in a Choice by code fires nothing, so its action is posted to the picker by hand.
    click(picker, sizes);
    click(picker, row3.getComponent(1));
    assertEquals(new Font("Serif", Font.PLAIN, 14), canvas.idfont);
    assertFalse(picker.isVisible());
    act(controls.labelfont);
    fonts.select("Monospaced");
    click(picker, fonts);
    // Cancel drops the Monospaced choice, and the font from the earlier OK stays.
    click(picker, row3.getComponent(0));
    assertEquals("Serif", canvas.idfont.getName());
  }

  @Test
  public void fullConstructorEmbedsAsAsked() throws IOException {
    // Opens at 45 degrees and scale 20 in stereogram mode, with a mode list, a colour, flags and
    // the pages Effects and View to build; the asserts below show what each argument gives.
    PlotBean embedded = new PlotBean(PloFiles.samplePath(0), 45, -1, 20, PlotCanvas.STEREOGRAM, "1,x,0,9", Color.red,
                                     false, false, false, true, 2, false, "Effects,View");
    PlotCanvas view = embedded.plotcanvas;
    assertEquals(45, view.degH, 0);
    assertEquals(20, view.degV, 1e-6);  // -1 keeps the file's own
    assertEquals(20, view.sf, 0);
    assertEquals(PlotCanvas.STEREOGRAM, view.displaymode);
    Choice modes = embedded.plotcontrols.displaychoice;
    assertEquals(2, modes.getItemCount());
    assertEquals("Stereogram", modes.getItem(0));
    assertEquals("Stereogram", modes.getSelectedItem());
    // Controls outside the named pages are not built, so labelchoice is null while the Effects
    // checkbox exists.
    assertNull(embedded.plotcontrols.labelchoice);
    assertNotNull(embedded.plotcontrols.depthcheckbox);
    // With the controls hidden, the bean holds only the canvas.
    assertEquals(1, embedded.getComponentCount());  // controls hidden
    // Loading a new source resets the display mode to Normal, and the choice control follows it.
    embedded.loadPlotSourceData(PloFiles.samplePath(0));
    assertEquals(PlotCanvas.NORMAL, view.displaymode);
    assertEquals("Normal", modes.getSelectedItem());
  }
}
