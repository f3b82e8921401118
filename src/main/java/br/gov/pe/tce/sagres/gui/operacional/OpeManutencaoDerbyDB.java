/*
 * Lists the base tables of schema TCE from Derby's system catalog, then runs SYSCS_CHECK_TABLE and
 * SYSCS_COMPRESS_TABLE on each one over the same JDBC connection, writing one line per table. A
 * failure on one table is written on that table's line, and the loop goes on with the next, so one
 * bad table does not stop the rest. The connection is closed in finally.
 */
package br.gov.pe.tce.sagres.gui.operacional;

import br.gov.pi.tce.sagres.utils.ManipulaBD;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

/**
 * Checks and compresses every table of schema TCE of the UG database.
 */
public class OpeManutencaoDerbyDB extends OpePainel {

    private static final String SCHEMA = "TCE";

    public OpeManutencaoDerbyDB(JDialog jDialogPai) {
        super(jDialogPai, "Executar manutenção");
    }

    @Override
    protected String executar() throws Exception {
        StringBuilder resultado = new StringBuilder();
        ManipulaBD mBD = conectaBancoUG();
        try {
            List<String> tabelas = new ArrayList<String>();
            // TABLETYPE 'T' keeps only user tables, leaving out views and system tables; sorting
            // by name fixes the order of the report lines.
            try (PreparedStatement ps = mBD.getConnection().prepareStatement("SELECT t.TABLENAME FROM SYS.SYSTABLES t JOIN SYS.SYSSCHEMAS s ON t.SCHEMAID = s.SCHEMAID"
                    + " WHERE s.SCHEMANAME = ? AND t.TABLETYPE = 'T' ORDER BY t.TABLENAME")) {
                ps.setString(1, SCHEMA);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        tabelas.add(rs.getString(1));
                    }
                }
            }
            for (String tabela : tabelas) {
                resultado.append(tabela).append(": ");
                try (PreparedStatement check = mBD.getConnection().prepareStatement("VALUES SYSCS_UTIL.SYSCS_CHECK_TABLE(?, ?)");
                        CallableStatement compress = mBD.getConnection().prepareCall("CALL SYSCS_UTIL.SYSCS_COMPRESS_TABLE(?, ?, 1)")) {
                    check.setString(1, SCHEMA);
                    check.setString(2, tabela);
                    try (ResultSet rs = check.executeQuery()) {
                        // The function returns one row; 1 is written as verificada and any other
                        // value as inconsistente, and the compress still runs afterwards.
                        rs.next();
                        resultado.append(rs.getInt(1) == 1 ? "verificada" : "inconsistente");
                    }
                    compress.setString(1, SCHEMA);
                    compress.setString(2, tabela);
                    compress.execute();
                    resultado.append(", compactada\n");
                } catch (SQLException e) {
                    resultado.append("erro - ").append(e.getMessage()).append("\n");
                }
            }
        } finally {
            mBD.desconecta();
        }
        return resultado.toString();
    }
}
