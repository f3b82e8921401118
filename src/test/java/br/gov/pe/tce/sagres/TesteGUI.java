/*
 * Test base that runs the Swing program on the event dispatch thread and waits for its windows to
 * appear. entrar points Derby at a fresh temporary folder, logs in and stores the main window in
 * principal, which the menu lookups need. Most entity helpers read the competência from
 * Principal.unidadeGestora, so entrar must run first. Every GUI read or action goes through naEDT,
 * and every wait polls through esperar. Actions that open modal windows are queued with
 * invokeLater, so the test thread can go on to answer them.
 */
package br.gov.pe.tce.sagres;

import br.gov.pe.tce.sagres.entity.v2012.Cargo;
import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.entity.v2012.SituacaoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.TipoAtoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.TipoFolha;
import br.gov.pe.tce.sagres.entity.v2012.TipoVinculo;
import br.gov.pe.tce.sagres.gui.Login;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ConfigDB;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.persistence.EntityManager;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the program as a user would: logs in through Login on new databases in a temporary
 * folder, clicks menus and buttons, fills fields and answers the message boxes.
 */
public abstract class TesteGUI {

    /**
     * Main window of the last login, set by entrar and read by componentesMenu, so it must be set
     * before clicarMenu is used.
     */
    protected static Principal principal;

    /** Logs in on new databases, as user "teste", in the UG of the given code. */
    protected static Principal entrar(String codigoUG) throws Exception {
        // A new temporary folder as Derby's system home gives each call empty databases; it is set
        // before Login connects.
        System.setProperty("derby.system.home", Files.createTempDirectory("banco").toString());
        Login.configDB = new ConfigDB();
        // Built, shown and connected on the EDT, as Swing expects for its components.
        Login login = naEDT(() -> {
            Login l = new Login();
            l.setVisible(true);
            l.conecta();
            return l;
        });
        naEDT(() -> {
            ((JTextComponent) componentes(login, JTextComponent.class).get(0)).setText("teste");
            JComboBox<?> ugs = componentes(login, JComboBox.class).get(0);
            // There is no break: if several items start with the code, the last one is selected,
            // and if none does, the selection stays as it was.
            for (int i = 0; i < ugs.getItemCount(); i++) {
                if (ugs.getItemAt(i).toString().startsWith(codigoUG)) {
                    ugs.setSelectedIndex(i);
                }
            }
            // Clicked synchronously; the main window is then found by polling, not taken from the
            // click.
            botao(login, "Entrar").doClick();
            return null;
        });
        // Polls every 100 ms for about 30 seconds for a showing Principal, and fails with
        // AssertionError if none appears.
        principal = (Principal) esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof Principal && w.isShowing()) {
                    return w;
                }
            }
            return null;
        });
        return principal;
    }

    /** A field of a screen, by its name in the screen's class. */
    @SuppressWarnings("unchecked")
    protected static <T> T campo(Object tela, String nome) throws Exception {
        // getDeclaredField sees only fields declared by the runtime class itself, so an inherited
        // field throws NoSuchFieldException; the unchecked cast fails only where the caller uses
        // the value as the wrong type.
        java.lang.reflect.Field f = tela.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(tela);
    }

    /** Persists the entities in one transaction of a new EntityManager. */
    protected static void gravar(Object... entidades) {
        // All entities go into one transaction and are persisted in argument order.
        EntityManager em = em();
        em.getTransaction().begin();
        for (Object o : entidades) {
            em.persist(o);
        }
        em.getTransaction().commit();
        em.close();
    }

    /** A saved servidor in the current competência, ativo (situação funcional 1). */
    protected static Servidor servidor(String nome, String cpf) {
        // This EntityManager only loads the situação funcional; it is closed before gravar saves
        // the servidor through a new one.
        EntityManager em = em();
        Servidor servidor = new Servidor();
        servidor.setNome(nome);
        servidor.setCpf(cpf);
        // The matrícula is derived from the name, e.g. nome "Ativo" gives "M-Ativo", which the
        // validator tests expect in their messages.
        servidor.setMatricula("M-" + nome);
        servidor.setDataNascimento(java.sql.Date.valueOf("1980-05-10"));
        servidor.setSituacaoFuncional(em.find(SituacaoFuncional.class, 1));
        // The competência is copied from the logged-in UG, so entrar must have run.
        servidor.setMesReferencia(Principal.unidadeGestora.getMesReferencia());
        servidor.setAnoReferencia(Principal.unidadeGestora.getAnoReferencia());
        em.close();
        gravar(servidor);
        return servidor;
    }

    /** Answers the folder chooser that is open with the folder. */
    protected static void escolherPasta(java.io.File pasta) throws Exception {
        javax.swing.JFileChooser chooser = (javax.swing.JFileChooser) esperar(() -> {
            for (Window w : Window.getWindows()) {
                // Any showing dialog that holds a JFileChooser counts; the first in
                // Window.getWindows order wins.
                if (w.isShowing() && w instanceof JDialog && !componentes((JDialog) w, javax.swing.JFileChooser.class).isEmpty()) {
                    return componentes((JDialog) w, javax.swing.JFileChooser.class).get(0);
                }
            }
            return null;
        });
        naEDT(() -> {
            chooser.setSelectedFile(pasta);
            // approveSelection ends the chooser as if its approve button had been pressed.
            chooser.approveSelection();
            return null;
        });
    }

    /**
     * An unsaved histórico funcional in the current competência: its movement taken from the ato,
     * vínculo 4 (Eletivo).
     */
    protected static HistoricoFuncional historico(Servidor servidor, Cargo cargo, int ato, String data) {
        EntityManager em = em();
        HistoricoFuncional hf = new HistoricoFuncional();
        hf.setServidor(servidor);
        hf.setCargo(cargo);
        // The ato id must exist, because a missing one leaves getAtoPessoal null and the next line
        // throws.
        hf.setAtoPessoal(em.find(TipoAtoPessoal.class, ato));
        // The movement type always follows the ato's own.
        hf.setTipoMovimentacao(hf.getAtoPessoal().getTipoMovimentacao());
        hf.setTipoVinculo(em.find(TipoVinculo.class, 4));
        hf.setDataAlteracao(java.sql.Date.valueOf(data));
        hf.setMesReferencia(Principal.unidadeGestora.getMesReferencia());
        hf.setAnoReferencia(Principal.unidadeGestora.getAnoReferencia());
        em.close();
        return hf;
    }

    /** An unsaved folha of tipo 1 (Normal) in the current competência. */
    protected static FolhaPagamento folha(Servidor servidor, int mes, int ano, String total, String liquida) {
        EntityManager em = em();
        FolhaPagamento folha = new FolhaPagamento();
        folha.setServidor(servidor);
        folha.setTipoFolha(em.find(TipoFolha.class, 1));
        folha.setMesFolha(mes);
        folha.setAnoFolha(ano);
        folha.setMesReferencia(Principal.unidadeGestora.getMesReferencia());
        folha.setAnoReferencia(Principal.unidadeGestora.getAnoReferencia());
        // Amounts are given in the screen's formatted form, e.g. "2.000,00".
        folha.setRemuneracaoTotalFormatada(total);
        folha.setRemuneracaoLiquidaFormatada(liquida);
        em.close();
        return folha;
    }

    /** Waits for the result area of the dialog to be filled, closes the dialog and returns the text. */
    protected static String resultado(String titulo) throws Exception {
        JDialog janela = janela(titulo);
        // Waits until the first text area in the dialog is non-empty; empty text maps to null, so
        // polling goes on.
        String texto = (String) esperar(() -> {
            String t = componentes(janela, javax.swing.JTextArea.class).get(0).getText();
            return t.isEmpty() ? null : t;
        });
        // The dialog is closed only after its text has been read.
        clicar(janela, "Fechar");
        return texto;
    }

    protected static Cargo cargo(String nome) {
        Cargo cargo = new Cargo();
        cargo.setNome(nome);
        gravar(cargo);
        return cargo;
    }

    /**
     * A new EntityManager on every call, which the caller closes.
     */
    protected static EntityManager em() {
        return Principal.entityManagerFactory.createEntityManager();
    }

    /** Clicks the menu item later, so that a modal window it opens does not block the test. */
    protected static void clicarMenu(String texto) throws Exception {
        JMenuItem item = naEDT(() -> {
            // Matches the exact text over every menu and sub-item in depth-first order, and the
            // first match wins. No match throws IllegalArgumentException out through naEDT.
            for (JMenuItem m : componentesMenu()) {
                if (m.getText().equals(texto)) {
                    return m;
                }
            }
            throw new IllegalArgumentException(texto);
        });
        // invokeLater lets this method return while a modal window opened by the item holds the
        // EDT. A doClick inside invokeAndWait would not return until that window closed.
        SwingUtilities.invokeLater(item::doClick);
    }

    private static List<JMenuItem> componentesMenu() {
        List<JMenuItem> itens = new ArrayList<JMenuItem>();
        for (int i = 0; i < principal.getJMenuBar().getMenuCount(); i++) {
            juntarMenu(principal.getJMenuBar().getMenu(i), itens);
        }
        return itens;
    }

    private static void juntarMenu(JMenuItem menu, List<JMenuItem> itens) {
        // Menus are added as well as their items, so a menu title can also be matched.
        itens.add(menu);
        if (menu instanceof javax.swing.JMenu) {
            for (Component c : ((javax.swing.JMenu) menu).getMenuComponents()) {
                // Separators and other components that are not menu items are skipped.
                if (c instanceof JMenuItem) {
                    juntarMenu((JMenuItem) c, itens);
                }
            }
        }
    }

    /** Clicks later, for buttons that open modal windows. */
    protected static void clicarDepois(Container janela, String texto) throws Exception {
        AbstractButton b = naEDT(() -> botao(janela, texto));
        // Queued like clicarMenu, so the caller can answer a modal dialog that the button opens.
        SwingUtilities.invokeLater(b::doClick);
    }

    protected static void clicar(Container janela, String texto) throws Exception {
        // Runs the click synchronously on the EDT, because naEDT waits for doClick to return. It
        // is meant for buttons that open no modal window.
        naEDT(() -> {
            botao(janela, texto).doClick();
            return null;
        });
    }

    /** The showing dialog whose title starts with the text. */
    protected static JDialog janela(String titulo) throws Exception {
        return janela(titulo, null);
    }

    /** The same, leaving out an older window with that title. */
    protected static JDialog janela(String titulo, Window anterior) throws Exception {
        return (JDialog) esperar(() -> {
            for (Window w : Window.getWindows()) {
                // Passing an earlier dialog as anterior finds a new one with the same title, as
                // when a screen reopens after saving.
                if (w instanceof JDialog && w != anterior && w.isShowing() && ((JDialog) w).getTitle().startsWith(titulo)) {
                    return w;
                }
            }
            return null;
        });
    }

    /** Waits for a message box, answers it with the given option and returns its text. */
    protected static String responder(int opcao) throws Exception {
        JOptionPane pane = (JOptionPane) esperar(() -> {
            for (Window w : Window.getWindows()) {
                // The first showing dialog that contains a JOptionPane is taken. With two message
                // boxes open, which one is answered depends on Window.getWindows order.
                if (w.isShowing() && w instanceof JDialog) {
                    List<JOptionPane> panes = componentes((Container) w, JOptionPane.class);
                    if (!panes.isEmpty()) {
                        return panes.get(0);
                    }
                }
            }
            return null;
        });
        return naEDT(() -> {
            String texto = String.valueOf(pane.getMessage());
            // Setting the value of a JOptionPane shown through its dialog helpers closes that
            // dialog, with this option as the answer.
            pane.setValue(opcao);
            return texto;
        });
    }

    protected static String mensagem() throws Exception {
        // OK_OPTION and YES_OPTION are both 0, so this also answers yes/no boxes with yes.
        return responder(JOptionPane.OK_OPTION);
    }

    protected static AbstractButton botao(Container janela, String texto) {
        for (AbstractButton b : componentes(janela, AbstractButton.class)) {
            // HTML tags are stripped before the prefix test, e.g. "<html><b>Salvar</b></html>"
            // matches "Salvar". Because the test is on a prefix, a longer label that starts with
            // the text also matches, and the first such button in depth-first order is returned.
            if (b.getText() != null && b.getText().replaceAll("<[^>]*>", "").startsWith(texto)) {
                return b;
            }
        }
        throw new IllegalArgumentException(texto);
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> componentes(Container raiz, Class<T> tipo) {
        List<T> lista = new ArrayList<T>();
        // Depth-first, each parent before its children. On a window the search passes through its
        // root pane, so the content pane's components are included.
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c)) {
                lista.add((T) c);
            }
            if (c instanceof Container) {
                lista.addAll(componentes((Container) c, tipo));
            }
        }
        return lista;
    }

    protected static <T> T naEDT(Callable<T> acao) throws Exception {
        AtomicReference<T> resultado = new AtomicReference<T>();
        AtomicReference<Exception> erro = new AtomicReference<Exception>();
        // invokeAndWait blocks until the action ends, and calling naEDT from the EDT itself throws
        // an Error.
        SwingUtilities.invokeAndWait(() -> {
            try {
                resultado.set(acao.call());
            } catch (Exception e) {
                // Any Exception, checked or unchecked, is captured and rethrown on the calling
                // thread; an Error thrown by the action is not caught here.
                erro.set(e);
            }
        });
        if (erro.get() != null) {
            throw erro.get();
        }
        return resultado.get();
    }

    protected static Object esperar(Callable<Object> condicao) throws Exception {
        // 300 tries with 100 ms pauses give about 30 seconds. The condition runs on the EDT, but
        // the sleep happens on the test thread, so the GUI keeps working between tries.
        for (int i = 0; i < 300; i++) {
            Object o = naEDT(condicao);
            if (o != null) {
                return o;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("tempo esgotado");
    }
}
