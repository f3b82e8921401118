/*
 * Runs the login window. main loads ConfigDB and, on the event thread, shows the window and calls
 * conecta. conecta opens the shared main-database factory, loads the catalogue script when the
 * database has no UG yet, and fills the combo. entrar checks the user and the chosen UG, then
 * opens the "ug" persistence unit and publishes its URL and driver in Principal. It then calls
 * preparaBancoUG to seed reference data and copy the UG, and only after that builds Principal and
 * disposes the login.
 */
package br.gov.pe.tce.sagres.gui;

import br.gov.pe.tce.sagres.entity.v2012.UnidadeGestora;
import br.gov.pi.tce.sagres.utils.ConfigDB;
import br.gov.pi.tce.sagres.utils.ManipulaBD;

import java.awt.EventQueue;
import java.awt.GridLayout;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * First window: user, password and the unidade gestora, chosen from the main database. Entrar
 * opens the UG database and shows Principal.
 */
public class Login extends JFrame {

    /** Catalogue kept by the court for the main database; the file in stubs/ stands in for it. */
    public static final String CATALOGO_UGS = "stubs/catalogo.sql";
    /**
     * Read from the classpath, whereas CATALOGO_UGS is a file path relative to the working
     * directory.
     */
    public static final String DADOS_INICIAIS_UG = "/dados/dadosIniciais.sql";

    /**
     * Set once in main before any window is built; conecta, entrar and executaScript all read it.
     */
    public static ConfigDB configDB;
    /**
     * Reused across calls of conecta and recreated only when it is null or has been closed.
     */
    public static EntityManagerFactory entityManagerFactory;

    private JTextField jTFUsuario = new JTextField(15);
    private JPasswordField jPFSenha = new JPasswordField(15);
    private JComboBox<UnidadeGestora> jCBUnidadeGestora = new JComboBox<UnidadeGestora>();
    private JButton jBtEntrar = new JButton("Entrar");
    private JButton jBtSair = new JButton("Sair");

    public Login() {
        initComponents();
    }

    private void initComponents() {
        setTitle("Login v." + Principal.VERSAO_SAGRES);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/img/iconeTCE.jpg")).getImage());
        JPanel painel = new JPanel(new GridLayout(0, 2, 5, 5));
        painel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        painel.add(new JLabel("Usuário:"));
        painel.add(jTFUsuario);
        painel.add(new JLabel("Senha:"));
        painel.add(jPFSenha);
        painel.add(new JLabel("Unidade Gestora:"));
        painel.add(jCBUnidadeGestora);
        painel.add(jBtEntrar);
        painel.add(jBtSair);
        jBtEntrar.addActionListener(evt -> entrar());
        jBtSair.addActionListener(evt -> System.exit(0));
        // Pressing Enter anywhere in the window triggers Entrar.
        getRootPane().setDefaultButton(jBtEntrar);
        setContentPane(painel);
        pack();
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) throws IOException {
        configDB = new ConfigDB();
        EventQueue.invokeLater(() -> {
            Login login = new Login();
            login.setVisible(true);
            // conecta runs on the event thread after setVisible, so the window appears first and
            // the combo fills once the database answers.
            login.conecta();
        });
    }

    /**
     * Opens the main database, loading the catalogue when it is new, and lists its unidades
     * gestoras.
     */
    @SuppressWarnings("unchecked")
    public void conecta() {
        try {
            if (entityManagerFactory == null || !entityManagerFactory.isOpen()) {
                entityManagerFactory = Persistence.createEntityManagerFactory("principal", configDB.getParametrosBancoPrincipal());
            }
            EntityManager em = entityManagerFactory.createEntityManager();
            List<UnidadeGestora> lista = em.createQuery("From UnidadeGestora order by codigoUG").getResultList();
            // An empty main database is seeded through a separate JDBC connection, then queried
            // again with the same EntityManager.
            if (lista.isEmpty()) {
                executaScript(configDB.getParametrosBancoPrincipal().get("hibernate.connection.url"),
                        new String(Files.readAllBytes(Paths.get(CATALOGO_UGS)), StandardCharsets.UTF_8));
                lista = em.createQuery("From UnidadeGestora order by codigoUG").getResultList();
            }
            em.close();
            // The entities are detached after close; the combo keeps them and shows their
            // toString.
            jCBUnidadeGestora.setModel(new DefaultComboBoxModel<UnidadeGestora>(lista.toArray(new UnidadeGestora[0])));
        } catch (Exception e) {
            e.printStackTrace();
            // After any failure the combo stays empty, and entrar then asks for a unidade gestora.
            JOptionPane.showMessageDialog(this, "Não foi possível abrir o banco de dados principal.", "Erro...", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void entrar() {
        String usuario = jTFUsuario.getText().trim();
        UnidadeGestora ug = (UnidadeGestora) jCBUnidadeGestora.getSelectedItem();
        if (usuario.equals("")) {
            JOptionPane.showMessageDialog(this, "Informe o usuário.", "Dados incorretos", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (ug == null) {
            JOptionPane.showMessageDialog(this, "Selecione a unidade gestora.", "Dados incorretos", JOptionPane.WARNING_MESSAGE);
            return;
        }
        try {
            EntityManagerFactory emfUG = Persistence.createEntityManagerFactory("ug", configDB.getParametrosBancoUG());
            // This must be set before preparaBancoUG, which runs its seed script against
            // Principal.URL_BANCO_UG.
            Principal.URL_BANCO_UG = configDB.getParametrosBancoUG().get("hibernate.connection.url");
            Principal.DRIVER_BANCO = configDB.getParametrosBancoUG().get("hibernate.connection.driver_class");
            UnidadeGestora ugLocal = preparaBancoUG(emfUG, ug);
            Principal principal = new Principal(emfUG, ugLocal, usuario);
            dispose();
            principal.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Não foi possível abrir o banco de dados da unidade gestora.", "Erro...", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Fills a new UG database with the reference data and copies the chosen UG into it at its
     * first login; returns the UG as the UG database holds it.
     */
    @SuppressWarnings("unchecked")
    private UnidadeGestora preparaBancoUG(EntityManagerFactory emfUG, UnidadeGestora ug) throws Exception {
        EntityManager em = emfUG.createEntityManager();
        try {
            // An empty TipoMovimentacao table marks a new UG database. A missing resource leaves
            // dados null, which fails here and shows entrar's error message.
            if (((Number) em.createQuery("select count(t) from TipoMovimentacao t").getSingleResult()).intValue() == 0) {
                try (InputStream dados = getClass().getResourceAsStream(DADOS_INICIAIS_UG)) {
                    executaScript(Principal.URL_BANCO_UG, new String(dados.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            // Matched by code because ids differ between the databases. An existing copy is
            // returned as it stands, with the competência the UG database holds.
            List<UnidadeGestora> lista = em.createQuery("From UnidadeGestora where codigoUG = :codigoUG")
                    .setParameter("codigoUG", ug.getCodigoUG()).getResultList();
            if (!lista.isEmpty()) {
                return lista.get(0);
            }
            // Only code, description and competência are copied; the UG database assigns a new id.
            UnidadeGestora ugLocal = new UnidadeGestora();
            ugLocal.setCodigoUG(ug.getCodigoUG());
            ugLocal.setDescricao(ug.getDescricao());
            ugLocal.setMesReferencia(ug.getMesReferencia());
            ugLocal.setAnoReferencia(ug.getAnoReferencia());
            em.getTransaction().begin();
            em.persist(ugLocal);
            em.getTransaction().commit();
            return ugLocal;
        } finally {
            // The returned UG is detached once this EntityManager closes.
            em.close();
        }
    }

    private static void executaScript(String url, String script) throws Exception {
        // Both scripts use the UG database's driver class, even for the main database, so both
        // databases must take the same driver.
        ManipulaBD mBD = new ManipulaBD(configDB.getUsuario(), configDB.getSenha(), url, configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
        try {
            mBD.executaScript(script);
        } finally {
            mBD.desconecta();
        }
    }
}
