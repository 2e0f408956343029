/*
 * Hosts a PlotBean in an AWT window with a File menu (open, save as PNG, exit) and a Help menu
 * that opens the About dialog. Plot files reach openFile from three places: the command line via
 * Main, the Open dialog, and files dropped onto the plot. openFile loads the data into the bean,
 * puts the source in the title and repaints the bean's canvas. Save PNG renders that same canvas
 * into an in-memory image at its current on-screen size and writes it with ImageIO. Closing the
 * window or choosing Exit ends the JVM.
 */
package DalvoRio;

import Plot.PlotBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class MainFrame extends Frame implements DropTargetListener {

    public MainFrame() {
        initComponents();
        // The drop target can only be attached after initComponents has created plotBean; drops
        // therefore land on the plot area rather than the menu or frame border.
        dt = new DropTarget(plotBean, this);
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("dalvorio.gif")));
    }

    private void initComponents() {
        plotBean = new PlotBean();
        menuBar = new MenuBar();
        fileMenu = new Menu();
        fileOpenItem = new MenuItem();
        fileSavePNGItem = new MenuItem();
        fileExitItem = new MenuItem();
        helpMenu = new Menu();
        helpAboutItem = new MenuItem();

        this.setFont(new Font("Tahoma", Font.PLAIN, 11));
        // The platform chooses where the frame first appears; pack at the end of initComponents
        // sets its size from the plot bean's preferred size.
        this.setLocationByPlatform(true);
        this.setTitle(Main.progname);
        addWindowListener(new WindowAdapter() {
                          public void windowClosing(WindowEvent evt) {
                              exitForm(evt);
                          }
                      });

        plotBean.setFont(new Font("Dialog", Font.PLAIN, 11));
        add(plotBean, BorderLayout.CENTER);

        menuBar.setFont(new Font("Tahoma", Font.PLAIN, 11));
        fileMenu.setFont(new Font("Tahoma", Font.PLAIN, 11));
        fileMenu.setLabel("File");
        fileOpenItem.setActionCommand("FileOpen");
        fileOpenItem.setFont(new Font("Tahoma", Font.PLAIN, 11));
        fileOpenItem.setLabel("Open...");
        fileOpenItem.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent evt) {
                                           fileOpenItemActionPerformed(evt);
                                       }
                                   });

        fileMenu.add(fileOpenItem);

        fileMenu.addSeparator();

        fileSavePNGItem.setActionCommand("Save PNG...");
        fileSavePNGItem.setFont(new Font("Tahoma", Font.PLAIN, 11));
        fileSavePNGItem.setLabel("Save PNG...");
        fileSavePNGItem.addActionListener(new ActionListener() {
                                          public void actionPerformed(ActionEvent evt) {
                                              fileSavePNGItemActionPerformed(evt);
                                          }
                                      });

        fileMenu.add(fileSavePNGItem);

        fileMenu.addSeparator();

        fileExitItem.setFont(new Font("Tahoma", Font.PLAIN, 11));
        fileExitItem.setLabel("Exit");
        fileExitItem.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent evt) {
                                           fileExitItemActionPerformed(evt);
                                       }
                                   });

        fileMenu.add(fileExitItem);

        menuBar.add(fileMenu);

        helpMenu.setActionCommand("Help");
        helpMenu.setFont(new Font("Tahoma", Font.PLAIN, 11));
        helpMenu.setLabel("Help");
        helpAboutItem.setActionCommand("About");
        helpAboutItem.setFont(new Font("Tahoma", Font.PLAIN, 11));
        helpAboutItem.setLabel("About...");
        helpAboutItem.addActionListener(new ActionListener() {
                                        public void actionPerformed(ActionEvent evt) {
                                            helpAboutItemActionPerformed(evt);
                                        }
                                    });

        helpMenu.add(helpAboutItem);

        menuBar.add(helpMenu);

        setMenuBar(menuBar);

        pack();
    }

    /**
     * The four drag-tracking callbacks are left empty, so only the final drop is handled.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
    }

    public void dragExit(DropTargetEvent dte) {
    }

    public void dragOver(DropTargetDragEvent dtde) {
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /**
     * The drop is accepted only if one of the offered flavors is a Java file list. Every dropped
     * path is printed, but only the first one is opened.
     */
    public void drop(DropTargetDropEvent dtde) {
        try {
            /* Obtain the Transferable Object */
            Transferable tr = dtde.getTransferable();
            DataFlavor[] flavors = tr.getTransferDataFlavors();
            for (int i = 0; i < flavors.length; i++) {
                // Flavors are checked in the order the source offers them, and the first file-list
                // flavor found is the one used.
                if (flavors[i].isFlavorJavaFileListType()) {
                    /* Say that you accept the Drag And Drop */
                    dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                    /* Get the data */
                    List list = (List)(tr.getTransferData(flavors[i]));
                    for (int j = 0; j < list.size(); j++) {
                        System.out.println(list.get(j));
                    }
                    // For several files dropped at once, for example a.plo and b.plo, only a.plo
                    // is loaded and the rest are ignored.
                    openFile(list.get(0).toString());
                    /* Tell the sytem that you finished the Drag And Drop */
                    dtde.dropComplete(true);
                    return;
                }
            }
            /* If the data was not accepted, tell it to the System */
            System.out.println("Drop failed: " + dtde);
            // The drop is rejected when no flavor is a file list.
            dtde.rejectDrop();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or loading the drop is printed and the drop is rejected.
            dtde.rejectDrop();
        }
    }

    /**
     * Asks for a target file and returns quietly if the user cancels, when getFile is null.
     * Otherwise it paints the plot canvas onto a white RGB image of the canvas's current pixel
     * size and saves it as PNG. Write failures show an error dialog instead of escaping.
     */
    private void fileSavePNGItemActionPerformed(ActionEvent evt) {
        FileDialog dialog = new FileDialog(this, "Save PNG file", FileDialog.SAVE);
        dialog.setVisible(true);
        String fileName = dialog.getFile();
        if (fileName == null) {
            return;
        }
        String directory = dialog.getDirectory();
        // With no directory reported, the name is taken relative to the working directory; for
        // example "/home/u/" plus "out.png" gives "/home/u/out.png".
        String path = (directory == null ? "./" : directory) + fileName;

        // The image copies the canvas's on-screen size, so a 640x480 canvas yields a 640x480 PNG.
        int width = plotBean.plotcanvas.getWidth();
        int height = plotBean.plotcanvas.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = image.createGraphics();
        // A TYPE_INT_RGB image starts out black, so it is cleared to white first; otherwise
        // anything the canvas leaves unpainted would come out black.
        g2d.setBackground(Color.white);
        g2d.clearRect(0, 0, width, height);
        // The canvas paints straight into the image's graphics, so the PNG matches what paint
        // draws rather than a screen capture.
        plotBean.plotcanvas.paint(g2d);
        g2d.dispose();
        File file;
        try {
            file = new File(path);
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            System.out.println("Couldn't create output stream for " + path);
            JOptionPane.showMessageDialog(this, "Couldn't save " + path, "Save PNG file", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void fileOpenItemActionPerformed(ActionEvent evt) {
        FileDialog dialog = new FileDialog(this, "Open PLO file", FileDialog.LOAD);
        // Centering on the frame keeps the file chooser over the main window.
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        String fileName = dialog.getFile();
        // A null name means the user cancelled, so nothing is loaded.
        if (fileName == null) {
            return;
        }
        String directory = dialog.getDirectory();
        String path = (directory == null ? "./" : directory) + fileName;
        openFile(path);
    }

    private void fileExitItemActionPerformed(ActionEvent evt) {
        System.exit(0);
    }

    /**
     * Exit the Application
     */
    private void exitForm(WindowEvent evt) {
        System.exit(0);
    }

    private void helpAboutItemActionPerformed(ActionEvent evt) {
        // The About dialog is modal, so this call blocks the menu handler until the dialog is
        // closed.
        AboutDialog dialog = new AboutDialog(this, true);
        dialog.setVisible(true);
    }

    /**
     * Shared by the command line, the Open menu and drag-and-drop. It loads first, then retitles
     * the frame with the source string as given, then repaints the canvas to show the new data.
     */
    public void openFile(String source) {
        plotBean.loadPlotSourceData(source);
        setTitle(Main.progname + " - " + source);
        plotBean.plotcanvas.repaint();
    }

    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
                               public void run() {
                                   new MainFrame().setVisible(true);
                               }
                           });
    }
    /**
     * The drop target is kept in a field so it stays tied to the frame for the frame's whole life.
     */
    DropTarget dt;
    private MenuItem fileExitItem;
    private Menu fileMenu;
    private MenuItem fileOpenItem;
    private MenuItem fileSavePNGItem;
    private MenuItem helpAboutItem;
    private Menu helpMenu;
    private MenuBar menuBar;
    private PlotBean plotBean;
}
