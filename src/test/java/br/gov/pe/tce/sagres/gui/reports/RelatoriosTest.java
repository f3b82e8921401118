/*
 * Opens two reports from the menu and checks the text they show. relatorioExibido waits for the
 * JasperReports viewer and reads the JasperPrint behind it. It collects the text of every text
 * element on every page, then closes the viewer so that the next test looks for a fresh one.
 */
package br.gov.pe.tce.sagres.gui.reports;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.gov.pe.tce.sagres.TesteGUI;
import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

public class RelatoriosTest extends TesteGUI {

    @BeforeClass
    public static void iniciar() throws Exception {
        entrar("001001");
    }

    /** The texts of the report shown in the viewer, which is then closed. */
    private static List<String> relatorioExibido() throws Exception {
        // Polls the open windows until a showing JasperViewer appears; returning null means keep
        // waiting.
        JasperViewer viewer = (JasperViewer) esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JasperViewer && w.isShowing()) {
                    return w;
                }
            }
            return null;
        });
        // campo reads the field "viewer" of the JasperViewer and then its "viewerContext", whose
        // controller holds the print.
        JasperPrint print = ((JRViewerController) campo(campo(viewer, "viewer"), "viewerContext")).getJasperPrint();
        List<String> textos = new ArrayList<String>();
        for (JRPrintPage pagina : print.getPages()) {
            for (JRPrintElement elemento : pagina.getElements()) {
                if (elemento instanceof JRPrintText) {
                    textos.add(((JRPrintText) elemento).getFullText());
                }
            }
        }
        // Disposing the viewer keeps a later call from picking up this report instead of the new
        // one.
        naEDT(() -> {
            viewer.dispose();
            return null;
        });
        return textos;
    }

    @Test
    public void tabelasInternas() throws Exception {
        clicarMenu("Tabelas Internas");
        List<String> textos = relatorioExibido();
        assertTrue(textos.contains("Tipos de ato pessoal"));
        assertTrue(textos.contains("Nomeação p/ cargo Eletivo"));
        assertTrue(textos.contains("Tipos de vínculo"));
        assertTrue(textos.contains("Fontes de recurso"));
        assertTrue(textos.contains("FUNDEB"));
    }

    @Test
    public void folhaDePagamentoDoMesPedido() throws Exception {
        Servidor servidor = servidor("Ana", "52998224725");
        // The November payroll also gets reference month 11, so it differs from the December one
        // in both months.
        FolhaPagamento novembro = folha(servidor, 11, 2012, "1.111,11", "");
        novembro.setMesReferencia((short) 11);
        gravar(novembro, folha(servidor, 12, 2012, "2.222,22", ""));
        clicarMenu("Folha de Pagamento");
        // The report form is a static instance of RelGeral, and the wait lasts until it exists and
        // has a frame.
        JFrame frame = (JFrame) esperar(() -> RelGeral.relGeral == null ? null : RelGeral.relGeral.getJFrame());
        naEDT(() -> {
            // Asks for month 11 in the first text field, so only November may appear in the
            // report.
            componentes(frame, JTextField.class).get(0).setText("11");
            return null;
        });
        clicar(frame, "Gerar relatório");
        List<String> textos = relatorioExibido();
        assertTrue(textos.toString(), textos.contains("Ana"));
        assertTrue(textos.toString(), textos.contains("11/2012"));
        assertFalse(textos.toString(), textos.contains("12/2012"));
        // The form frame is disposed so that later tests do not reuse it.
        naEDT(() -> {
            frame.dispose();
            return null;
        });
    }
}
