/*
 * Asks the user for a folder, opens a JDBC connection to the UG database and calls Derby's
 * SYSCS_BACKUP_DATABASE procedure with that folder's absolute path, then confirms with a dialog
 * and returns the same text for the result area.
 */
package br.gov.pe.tce.sagres.gui.operacional;

import br.gov.pi.tce.sagres.utils.ManipulaBD;

import java.io.File;
import java.sql.CallableStatement;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Derby's online backup of the UG database into a folder the user picks.
 */
public class OpeBackup extends OpePainel {

    public OpeBackup(JDialog jDialogPai) {
        super(jDialogPai, "Fazer backup");
    }

    @Override
    protected String executar() throws Exception {
        File pasta = escolhePasta("Pasta do backup");
        // A cancelled chooser returns null before any connection is opened, so the result area
        // keeps its text.
        if (pasta == null) {
            return null;
        }
        ManipulaBD mBD = conectaBancoUG();
        try (CallableStatement cs = mBD.getConnection().prepareCall("CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)")) {
            cs.setString(1, pasta.getAbsolutePath());
            cs.execute();
        } finally {
            // Closed in finally, so a failed backup still releases the connection; the success
            // dialog follows only a completed call.
            mBD.desconecta();
        }
        JOptionPane.showMessageDialog(this, "Backup realizado em " + pasta.getAbsolutePath() + ".", "Backup", JOptionPane.INFORMATION_MESSAGE);
        return "Backup realizado em " + pasta.getAbsolutePath() + ".";
    }
}
