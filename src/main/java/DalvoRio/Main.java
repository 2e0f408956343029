/*
 * Starts the viewer: a single argument is kept as the file to open, the system look and feel is
 * tried, then the main frame is built, given that file and shown.
 */
package DalvoRio;

import javax.swing.UIManager;

public class Main {
    public static String progname = "Plot Viewer (Java)";
    public static String openfile = null;

    public Main() {
        try {
            // A look-and-feel failure is printed and ignored, and startup continues.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.out.println(e);
        }

        MainFrame mainframe = new MainFrame();
        if (openfile != null) {
            mainframe.openFile(openfile);
        }
        mainframe.setVisible(true);
    }

    public static void main(String[] args) {
        // With no arguments or more than one, openfile stays null and the frame opens empty.
        if (args.length == 1) {
            openfile = args[0];
        }

        new Main();
    }
}
