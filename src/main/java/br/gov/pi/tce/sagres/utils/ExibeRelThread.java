package br.gov.pi.tce.sagres.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.log4j.Logger;

/**
 * Compiles a report design, fills it over JDBC and shows it, away from the event thread.
 */
public class ExibeRelThread extends Thread {

    private static final Logger log = Logger.getLogger(ExibeRelThread.class);
    private String arquivo;
    private Map parametros;
    private String url;
    private String driver;
    private String usuario;
    private String senha;

    public ExibeRelThread(String nome) {
        super(nome);
    }

    /**
     * Keeps the report (path without ".jrxml"), its parameters and the connection data for run.
     */
    public void exibeRelatorioTabelas(String arquivo, Map parametros, String url, String driver, String usuario, String senha) {
        this.arquivo = arquivo;
        this.parametros = parametros;
        this.url = url;
        this.driver = driver;
        this.usuario = usuario;
        this.senha = senha;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            JasperReport relatorio = JasperCompileManager.compileReport(arquivo + ".jrxml");
            Class.forName(driver);
            JasperPrint jasperPrint;
            try (Connection conexao = DriverManager.getConnection(url, usuario, senha)) {
                jasperPrint = JasperFillManager.fillReport(relatorio, parametros, conexao);
            }
            // false: closing the viewer does not end the program.
            new JasperViewer(jasperPrint, false).setVisible(true);
        } catch (Exception e) {
            log.error("Relatório " + arquivo, e);
            JOptionPane.showMessageDialog(null, "Não foi possível gerar o relatório: " + e.getMessage(), "Erro...", JOptionPane.ERROR_MESSAGE);
        }
    }
}
