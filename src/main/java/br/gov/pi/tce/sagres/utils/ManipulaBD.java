package br.gov.pi.tce.sagres.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A plain JDBC connection for the SQL that runs outside JPA.
 */
public class ManipulaBD {

    private Connection connection;

    public ManipulaBD(String usuario, String senha, String url, String driver) throws ClassNotFoundException, SQLException {
        Class.forName(driver);
        connection = DriverManager.getConnection(url, usuario, senha);
    }

    public Connection getConnection() {
        return connection;
    }

    public int executeUpdate(String sql) throws SQLException {
        try (Statement stm = connection.createStatement()) {
            return stm.executeUpdate(sql);
        }
    }

    /**
     * Runs a script of statements each ended by ";" at the end of a line; lines starting with
     * "--" are comments.
     */
    public void executaScript(String script) throws SQLException {
        StringBuilder comando = new StringBuilder();
        for (String linha : script.split("\\R")) {
            if (linha.trim().startsWith("--")) {
                continue;
            }
            comando.append(linha).append("\n");
            if (linha.trim().endsWith(";")) {
                executeUpdate(comando.substring(0, comando.lastIndexOf(";")));
                comando.setLength(0);
            }
        }
    }

    public void desconecta() throws SQLException {
        if (!connection.isClosed()) {
            connection.close();
        }
    }
}
