/*
 * Builds and shows a modal About box whose read-only text area lists fixed program details
 * followed by the running system's OS name, Java vendor and Java version. initComponents must run
 * first, since it creates the text area that the constructor then fills. The Close button and the
 * window's close box both hide and dispose the dialog. The standalone main opens it over a new
 * hidden Frame and exits the JVM when the dialog window is closed.
 */
package DalvoRio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AboutDialog extends Dialog {
    private Button OKButton;
    private TextArea infoTextArea;

    /**
     * The dialog ends up modal whatever the modal argument says, because initComponents calls
     * setModal(true) after the super call.
     */
    public AboutDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        infoTextArea.append("DalvoRio 0.0.6\n");
        infoTextArea.append("27 July 2009\n");
        infoTextArea.append("\n");
        infoTextArea.append("Homepage: http://www.homepage.example/plot\n");
        infoTextArea.append("E-mail: contact@homepage.example\n");
        infoTextArea.append("\n");
        infoTextArea.append("Current System Properties:\n");
        infoTextArea.append("os.name: " + System.getProperty("os.name") + "\n");
        infoTextArea.append("java.vendor: " + System.getProperty("java.vendor") + "\n");
        infoTextArea.append("java.version: " + System.getProperty("java.version") + "\n");
        // Centering runs last, because setBounds in initComponents has already given the dialog
        // its 400x300 size, and that size is what gets centred on the parent.
        this.setLocationRelativeTo(parent);
    }

    private void initComponents() {
        infoTextArea = new TextArea();
        OKButton = new Button();

        // This overrides the modal flag passed to the constructor.
        setModal(true);
        setTitle("About Plot Viewer");
        addWindowListener(new WindowAdapter() {
                          public void windowClosing(WindowEvent evt) {
                              closeDialog(evt);
                          }
                      });

        infoTextArea.setEditable(false);
        infoTextArea.setFont(new Font("Courier New", Font.PLAIN, 12));
        add(infoTextArea, BorderLayout.CENTER);

        OKButton.setFont(new Font("Tahoma", Font.PLAIN, 11));
        OKButton.setLabel("Close");
        OKButton.addActionListener(new ActionListener() {
                                   public void actionPerformed(ActionEvent evt) {
                                       OKButtonActionPerformed(evt);
                                   }
                               });
        add(OKButton, BorderLayout.SOUTH);

        // The 100,100 position is only a starting point; the constructor later re-centres the
        // dialog on its parent.
        setBounds(100, 100, 400, 300);
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        // Hiding and then disposing frees the native window resources, so this dialog instance is
        // not meant to be shown again.
        setVisible(false);
        dispose();
    }

    private void OKButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
                               public void run() {
                                   // A fresh Frame gives the dialog an owner when it runs on its
                                   // own.
                                   AboutDialog dialog = new AboutDialog(new Frame(), true);
                                   dialog.addWindowListener(new WindowAdapter() {
                                                            public void windowClosing(WindowEvent e) {
                                                                // This exit is added on top of the dialog's own
                                                                // close handler, so closing the window here also
                                                                // ends the JVM.
                                                                System.exit(0);
                                                            }
                                                        });
                                   dialog.setVisible(true);
                               }
                           });
    }
}
