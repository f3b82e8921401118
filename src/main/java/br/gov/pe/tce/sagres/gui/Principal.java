/*
 * Builds the main window shown after login: a fixed toolbar, a central logo panel, a read-only
 * status bar with the managing unit, user, period and version, and a menu bar whose items open
 * modal dialogs, report frames or the browser. Before the window is used, the constructor runs
 * verificaAtualizacaoBanco, which moves the stored VersaoBanco number through a chain of numbered
 * steps and then applies one column change, so the unit database matches this build. The static
 * fields entityManagerFactory, unidadeGestora and VERSAO_SAGRES are shared state that the other
 * screens, the upgrade helpers and the showJDialog/showJFrame helpers read. Data access mixes JPA
 * entity managers, for queries and the version row, with ManipulaBD objects for raw SQL, each
 * opened and closed inside one method.
 */
package br.gov.pe.tce.sagres.gui;

import br.gov.pe.tce.sagres.entity.v2012.ClasseExportacao;
import br.gov.pe.tce.sagres.entity.v2012.CodigoUGestoraAdm;
import br.gov.pe.tce.sagres.entity.v2012.RelacionamentoAtoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.TipoAtoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.UnidadeGestora;
import br.gov.pe.tce.sagres.entity.v2012.UnidadeGestoraAdm;
import br.gov.pe.tce.sagres.entity.v2012.VersaoBanco;
import br.gov.pe.tce.sagres.gui.cadastros.CadCadastroGeral;
import br.gov.pe.tce.sagres.gui.cadastros.CadCargo;
import br.gov.pe.tce.sagres.gui.cadastros.CadFolhaPagamento;
import br.gov.pe.tce.sagres.gui.cadastros.CadLotacao;
import br.gov.pe.tce.sagres.gui.cadastros.CadServidorMain;
import br.gov.pe.tce.sagres.gui.listener.ListenerGUIPrincipal;
import br.gov.pe.tce.sagres.gui.operacional.OpeBackup;
import br.gov.pe.tce.sagres.gui.operacional.OpeExportacao;
import br.gov.pe.tce.sagres.gui.operacional.OpeImportacao;
import br.gov.pe.tce.sagres.gui.operacional.OpeManutencaoDerbyDB;
import br.gov.pe.tce.sagres.gui.operacional.OpeTratamentoDados;
import br.gov.pe.tce.sagres.gui.operacional.OpeValidacao;
import br.gov.pe.tce.sagres.gui.reports.RelGeral;
import br.gov.pi.tce.sagres.utils.ExibeRelThread;
import br.gov.pi.tce.sagres.utils.ManipulaBD;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.NoResultException;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One instance per login session. The constructor fills the static fields before running the
 * schema upgrade, and every menu handler builds its own dialog or frame through the static show
 * helpers, so other screens can reuse those helpers without holding this frame.
 */
public class Principal extends JFrame {

    //Constante que armazena a versão do sistema
    public static String VERSAO_SAGRES = "1.15";
    //Constante que armazena o separador do diretório conforme o Sistema Operacional do usuário.
    public static final String SEPARADOR_DIRETORIO = System.getProperty("file.separator");
    /**
     * Set by each new Principal and closed by sair and by both user-switch handlers. After close,
     * creating an EntityManager from it throws IllegalStateException until a new Principal stores
     * a fresh factory.
     */
    public static EntityManagerFactory entityManagerFactory;
    /**
     * Assigned in the constructor just before verificaAtualizacaoBanco;
     * atualizaUGsAdministrativas, existeCodigoUgAdm and the new UnidadeGestoraAdm rows all use it,
     * so it must be set before that call runs.
     */
    public static UnidadeGestora unidadeGestora;
    /**
     * This class only reads it, as the connection URL passed to the internal tables report; if
     * nothing has stored a value the report receives null.
     */
    public static String URL_BANCO_UG;
    /**
     * Read together with URL_BANCO_UG as the driver class for the internal tables report.
     */
    public static String DRIVER_BANCO;
    
    
    /** Cria uma nova instância de Principal */
    public Principal(EntityManagerFactory entityManagerFactory, UnidadeGestora ug, String usuario) {
        // Stored first because verificaAtualizacaoBanco and the version checks open their entity
        // managers from this static field, not from the parameter.
        Principal.entityManagerFactory = entityManagerFactory;
        
        initComponents();
        
        jTFCodigoUG.setText(ug.getCodigoUG());
        jTFNomeUG.setText(ug.getDescricao());        
        // The period is plain concatenation of the two values as returned, e.g. month "03" and
        // year 2012 give "03/2012"; no padding or formatting is applied.
        jTFCompetencia.setText(ug.getMesReferencia() + "/" + ug.getAnoReferencia());
        jTFUsuario.setText(usuario);
        jTFVersao.setText(VERSAO_SAGRES);
        //Garante que a tela principal do Sagres abre em tela cheia.
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
        // The listener receives this frame; initComponents set DISPOSE_ON_CLOSE, so any behaviour
        // on closing beyond disposal comes from this listener.
        this.addWindowListener(new ListenerGUIPrincipal(this));
        unidadeGestora = ug;
        // Runs last, after the status bar is filled and unidadeGestora is set; it blocks until
        // every upgrade step has finished or failed.
        verificaAtualizacaoBanco();
    }
    
    
    /**
     * Creates every Swing component first, then configures each one and adds it in layout order;
     * each listener only forwards to a private handler below. Must run before any component field
     * is touched. pack at the end sizes the frame to its preferred sizes, which the constructor
     * then overrides by maximizing.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        barraMenu = new javax.swing.JToolBar();
        botaoSairSistema = new javax.swing.JButton();
        botaoTrocarUsuario = new javax.swing.JButton();
        janelaPrincipal = new javax.swing.JPanel();
        jLbLogoTce = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        barraStatus = new javax.swing.JPanel();
        jLbUnidadeGestora = new javax.swing.JLabel();
        jTFCodigoUG = new javax.swing.JTextField();
        jTFNomeUG = new javax.swing.JTextField();
        jLbUsuario = new javax.swing.JLabel();
        jTFUsuario = new javax.swing.JTextField();
        jLbCompetencia = new javax.swing.JLabel();
        jTFCompetencia = new javax.swing.JTextField();
        jLbVersao = new javax.swing.JLabel();
        jTFVersao = new javax.swing.JTextField();
        jMbMenuPrincipal = new javax.swing.JMenuBar();
        MenuSistema = new javax.swing.JMenu();
        jMIAlteracaoUsuarioUG = new javax.swing.JMenuItem();
        menuItemSairSistema = new javax.swing.JMenuItem();
        MenuInformes = new javax.swing.JMenu();
        jMNInformesGerais = new javax.swing.JMenu();
        jMIUnidadeGestora = new javax.swing.JMenuItem();
        jMLotacao = new javax.swing.JMenuItem();
        jMCargo = new javax.swing.JMenuItem();
        jMServidorPensionista = new javax.swing.JMenuItem();
        jMFolhaPagamento = new javax.swing.JMenuItem();
        MenuDados = new javax.swing.JMenu();
        jMIArquivosIntermediarios = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        jMIGerarInformacoesTCE = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JSeparator();
        jMIValidarDados = new javax.swing.JMenuItem();
        jMITratamentoDados = new javax.swing.JMenuItem();
        jMIBackup = new javax.swing.JMenuItem();
        jMIManutencao = new javax.swing.JMenuItem();
        MenuRelatorios = new javax.swing.JMenu();
        jMNRelEspeciais = new javax.swing.JMenu();
        jMITabelasInternas = new javax.swing.JMenuItem();
        jMIFolhaPagamento = new javax.swing.JMenuItem();
        MenuAjuda = new javax.swing.JMenu();
        jMISiteTCE = new javax.swing.JMenuItem();

        // The frame itself only disposes on close; sair is the path in this class that ends the
        // process with System.exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SAGRES PESSOAL 2012 - Tribunal de Contas do Estado de Pernambuco");
        setBackground(new java.awt.Color(255, 255, 255));
        // The image must be on the classpath under /img: getResource returns null otherwise and
        // the ImageIcon constructor then throws, so the frame cannot be built. Every icon loaded
        // below has the same requirement.
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/img/iconeTCE.jpg")).getImage());
        
        // PAGE_AXIS stacks the children in the order they are added: barraMenu, janelaPrincipal,
        // then barraStatus.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
        
        // The toolbar cannot be dragged off the frame; rollover highlights a button while the
        // mouse is over it.
        barraMenu.setFloatable(false);
        barraMenu.setRollover(true);
        botaoSairSistema.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/sair.png")));
        botaoSairSistema.setText("Sair do Sistema");
        // Not focusable, so clicking the button leaves keyboard focus where it was.
        botaoSairSistema.setFocusable(false);
        
        botaoSairSistema.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        botaoSairSistema.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        
        // Same effect as the Sair item in the Sistema menu: both end in sair, which asks for
        // confirmation before closing anything.
        botaoSairSistema.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoSairSistemaActionPerformed(evt);
            }
        });
        
        barraMenu.add(botaoSairSistema);
        
        botaoTrocarUsuario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/trocausuario.png")));
        botaoTrocarUsuario.setText("Trocar Usuário");
        botaoTrocarUsuario.setFocusable(false);
        
        botaoTrocarUsuario.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        botaoTrocarUsuario.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        
        // Same effect as the menu item jMIAlteracaoUsuarioUG; both close the current factory and
        // go back to login.
        botaoTrocarUsuario.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botaoTrocarUsuarioActionPerformed(evt);
            }
        });
        
        barraMenu.add(botaoTrocarUsuario);
        
        getContentPane().add(barraMenu);
        
        janelaPrincipal.setBackground(new java.awt.Color(255, 255, 255));
        // 1024x800 is the size pack uses for the centre panel; since the constructor maximizes
        // afterwards, it only matters when the window is restored.
        janelaPrincipal.setPreferredSize(new java.awt.Dimension(1024, 800));
        janelaPrincipal.setLayout(new java.awt.GridBagLayout());
        
        jLbLogoTce.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/logoTCEPEInterno.png")));
        // Default GridBagConstraints put each component in the next cell of a single row, centred
        // in the panel's free space; the logo takes the first cell and jPanel2 the one to its
        // right.
        janelaPrincipal.add(jLbLogoTce, new java.awt.GridBagConstraints());
        
        // jPanel2 has no children, so its preferred size is small and the logo stays visually
        // centred.
        janelaPrincipal.add(jPanel2, new java.awt.GridBagConstraints());
        
        getContentPane().add(janelaPrincipal);
        
        // Left-aligned flow: labels and fields appear in the order added and wrap onto a new row
        // when the window is too narrow for all of them.
        barraStatus.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        
        jLbUnidadeGestora.setText("Unidade Gestora:");
        barraStatus.add(jLbUnidadeGestora);
        
        // Columns set preferred widths in characters of the field's font; these status fields are
        // not editable and get their text from the constructor.
        jTFCodigoUG.setColumns(7);
        jTFCodigoUG.setEditable(false);
        barraStatus.add(jTFCodigoUG);
        
        jTFNomeUG.setColumns(20);
        jTFNomeUG.setEditable(false);
        barraStatus.add(jTFNomeUG);
        
        jLbUsuario.setText("Usuário:");
        barraStatus.add(jLbUsuario);
        
        jTFUsuario.setColumns(10);
        jTFUsuario.setEditable(false);
        barraStatus.add(jTFUsuario);
        
        jLbCompetencia.setText("Competência:");
        barraStatus.add(jLbCompetencia);
        
        jTFCompetencia.setColumns(7);
        jTFCompetencia.setEditable(false);
        barraStatus.add(jTFCompetencia);
        
        jLbVersao.setText("Versão:");
        barraStatus.add(jLbVersao);
        
        jTFVersao.setColumns(5);
        jTFVersao.setEditable(false);
        jTFVersao.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Placeholder; the constructor overwrites it with VERSAO_SAGRES right after initComponents
        // returns.
        jTFVersao.setText("1.0");
        jTFVersao.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTFVersaoActionPerformed(evt);
            }
        });
        
        barraStatus.add(jTFVersao);
        
        getContentPane().add(barraStatus);
        
        // Mnemonics let Alt+S, Alt+I, Alt+D, Alt+R and Alt+A open the five menus from the
        // keyboard.
        MenuSistema.setMnemonic('S');
        MenuSistema.setText("Sistema");
        jMIAlteracaoUsuarioUG.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/trocausuario.png")));
        jMIAlteracaoUsuarioUG.setText("Trocar usuário / Unidade Gestora");
        jMIAlteracaoUsuarioUG.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMIAlteracaoUsuarioUGActionPerformed(evt);
            }
        });
        
        MenuSistema.add(jMIAlteracaoUsuarioUG);
        
        menuItemSairSistema.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/sair.png")));
        menuItemSairSistema.setText("Sair do Sistema");
        menuItemSairSistema.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuItemSairSistemaActionPerformed(evt);
            }
        });
        
        MenuSistema.add(menuItemSairSistema);
        
        jMbMenuPrincipal.add(MenuSistema);
        
        MenuInformes.setMnemonic('I');
        MenuInformes.setText("Informes");
        // Informes Gerais is a submenu holding only the Unidade Gestora item; Lotação, Cargo,
        // Servidor / Pensionista and Folha Pagamento sit directly in the Informes menu.
        jMNInformesGerais.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMNInformesGerais.setText("Informes Gerais");
        jMIUnidadeGestora.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMIUnidadeGestora.setText("Unidade Gestora");
        jMIUnidadeGestora.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMIUnidadeGestoraActionPerformed(evt);
            }
        });
        
        jMNInformesGerais.add(jMIUnidadeGestora);
        
        MenuInformes.add(jMNInformesGerais);
        
        jMLotacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMLotacao.setText("Lotação");
        jMLotacao.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMLotacaoActionPerformed(evt);
            }
        });
        
        MenuInformes.add(jMLotacao);
        
        jMCargo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMCargo.setText("Cargo");
        jMCargo.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMCargoActionPerformed(evt);
            }
        });
        
        MenuInformes.add(jMCargo);
        
        jMServidorPensionista.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMServidorPensionista.setText("Servidor / Pensionista");
        jMServidorPensionista.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMServidorPensionistaActionPerformed(evt);
            }
        });
        
        MenuInformes.add(jMServidorPensionista);
        
        jMFolhaPagamento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuInformes.png")));
        jMFolhaPagamento.setText("Folha Pagamento");
        jMFolhaPagamento.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMFolhaPagamentoActionPerformed(evt);
            }
        });
        
        MenuInformes.add(jMFolhaPagamento);
        
        jMbMenuPrincipal.add(MenuInformes);
        
        MenuDados.setMnemonic('D');
        MenuDados.setText("Dados");
        jMIArquivosIntermediarios.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMIArquivosIntermediarios.setText("Ler Arquivos Intermediários");
        // Dados menu order: import, separator, export, separator, then validation, data handling,
        // backup and maintenance; the last two refuse to open unless the embedded database is
        // configured.
        jMIArquivosIntermediarios.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMIArquivosIntermediariosActionPerformed(evt);
            }
        });
        
        MenuDados.add(jMIArquivosIntermediarios);
        
        MenuDados.add(jSeparator4);
        
        jMIGerarInformacoesTCE.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMIGerarInformacoesTCE.setText("Gerar Informações para o TCE");
        jMIGerarInformacoesTCE.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMIGerarInformacoesTCEActionPerformed(evt);
            }
        });
        
        MenuDados.add(jMIGerarInformacoesTCE);
        
        MenuDados.add(jSeparator5);
        
        jMIValidarDados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMIValidarDados.setText("Validar dados cadastrados");
        jMIValidarDados.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMIValidarDadosActionPerformed(evt);
            }
        });
        
        MenuDados.add(jMIValidarDados);
        
        jMITratamentoDados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMITratamentoDados.setText("Tratamento de Dados");
        jMITratamentoDados.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMITratamentoDadosActionPerformed(evt);
            }
        });
        
        MenuDados.add(jMITratamentoDados);
        
        jMIBackup.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMIBackup.setText("Backup");
        jMIBackup.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMIBackupActionPerformed(evt);
            }
        });
        
        MenuDados.add(jMIBackup);
        
        jMIManutencao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/menuDados.png")));
        jMIManutencao.setText("Manutenção (Derby)");
        jMIManutencao.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMIManutencaoActionPerformed(evt);
            }
        });
        
        MenuDados.add(jMIManutencao);
        
        jMbMenuPrincipal.add(MenuDados);
        
        MenuRelatorios.setMnemonic('R');
        MenuRelatorios.setText("Relatórios");
        jMNRelEspeciais.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/graficos.png")));
        jMNRelEspeciais.setText("Relatórios Especiais");
        jMNRelEspeciais.addItemListener(new java.awt.event.ItemListener() {
            
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jMNRelEspeciaisItemStateChanged(evt);
            }
        });
        
        jMITabelasInternas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/graficos.png")));
        jMITabelasInternas.setText("Tabelas Internas");
        jMITabelasInternas.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMITabelasInternasActionPerformed(evt);
            }
        });
        
        jMNRelEspeciais.add(jMITabelasInternas);
        
        // Opens the payroll report frame, not the payroll entry dialog that jMFolhaPagamento
        // opens.
        jMIFolhaPagamento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/graficos.png")));
        jMIFolhaPagamento.setText("Folha de Pagamento");
        jMIFolhaPagamento.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMIFolhaPagamentoActionPerformed(evt);
            }
        });
        
        jMNRelEspeciais.add(jMIFolhaPagamento);
        
        MenuRelatorios.add(jMNRelEspeciais);
        
        jMbMenuPrincipal.add(MenuRelatorios);
        
        MenuAjuda.setMnemonic('A');
        MenuAjuda.setText("Ajuda");
        jMISiteTCE.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/browser.png")));
        jMISiteTCE.setText("Site do TCE");
        // Opens the institution's site in the default browser when the platform supports it.
        jMISiteTCE.addActionListener(new java.awt.event.ActionListener() {
            
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMISiteTCEActionPerformed(evt);
            }
        });
        
        MenuAjuda.add(jMISiteTCE);
        
        jMbMenuPrincipal.add(MenuAjuda);
        
        // Installed before pack so the menu bar's height is part of the packed size.
        setJMenuBar(jMbMenuPrincipal);
        
        pack();
    }//GEN-END:initComponents
    
    /**
     * Keeps a single import screen: when OpeImportacao.opeImportacao holds an instance it is shown
     * and its frame brought to the front instead of building a second one. Otherwise a new modal
     * dialog is created, and showJDialog blocks until the user closes it.
     */
    private void jMIArquivosIntermediariosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMIArquivosIntermediariosActionPerformed
        if (OpeImportacao.opeImportacao != null) {
            OpeImportacao.opeImportacao.setVisible(true);
            OpeImportacao.opeImportacao.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Importação de Dados - Sagres 2012", true);
            Principal.showJDialog(new OpeImportacao(dialog), dialog, this.getClass());
        }
        
    }//GEN-LAST:event_jMIArquivosIntermediariosActionPerformed
    
    private void jMNRelEspeciaisItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_jMNRelEspeciaisItemStateChanged
    }//GEN-LAST:event_jMNRelEspeciaisItemStateChanged
    
    /**
     * Backup is offered only when Login.configDB reports the embedded database; for any other
     * database an information message assigns the task to the institution's DBA and the method
     * returns before a dialog is created.
     */
    private void jMIBackupActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMIBackupActionPerformed
        if (!Login.configDB.isBancoEmbutido()) {
            JOptionPane.showMessageDialog(this, "O Backup do banco de dados para usuários do Sagres Folha 2012 em Sql Server\n"
                    + "é de responsabilidade do DBA da instituição onde o sistema está instalado.", "Operação não disponível...",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        JDialog dialog = new JDialog(this, "Backup - Sagres 2012", true);
        Principal.showJDialog(new OpeBackup(dialog), dialog, this.getClass());
    }//GEN-LAST:event_jMIBackupActionPerformed
    
    
    /**
     * Switches user or unit: the factory is closed before this frame is disposed, then a new Login
     * is shown and connected. The static entityManagerFactory still points to the closed factory
     * until the next Principal replaces it, so nothing may open entity managers from it in
     * between.
     */
    private void jMIAlteracaoUsuarioUGActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMIAlteracaoUsuarioUGActionPerformed
        entityManagerFactory.close();
        this.dispose();
        Login login = new Login();
        login.setVisible(true);
        login.conecta();
    }//GEN-LAST:event_jMIAlteracaoUsuarioUGActionPerformed
    
    /**
     * Delegates to sair so the menu item and the toolbar button share one confirmation path.
     */
    private void menuItemSairSistemaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_menuItemSairSistemaActionPerformed
        sair();
    }//GEN-LAST:event_menuItemSairSistemaActionPerformed
    
    /**
     * Same single-instance pattern as the import screen, keyed on OpeExportacao.opeExportacao; the
     * export panel also receives this frame as a reference.
     */
    private void jMIGerarInformacoesTCEActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMIGerarInformacoesTCEActionPerformed
        if (OpeExportacao.opeExportacao != null) {
            OpeExportacao.opeExportacao.setVisible(true);
            OpeExportacao.opeExportacao.getJFrame().toFront();
        } else {
            JDialog dialog = new JDialog(this, "Exportação dos dados para o TCE - Sagres 2012", true);
            Principal.showJDialog(new OpeExportacao(dialog, this), dialog, this.getClass());
        }
    }//GEN-LAST:event_jMIGerarInformacoesTCEActionPerformed
    
    /**
     * Creates a new modal data-handling dialog on every click; unlike import and export there is
     * no reuse check, and the panel receives this frame.
     */
    private void jMITratamentoDadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMITratamentoDadosActionPerformed
        JDialog dialog = new JDialog(this, "Tratamento de Dados - Sagres 2012", true);
        showJDialog(new OpeTratamentoDados(dialog, this), dialog, this.getClass());
    }//GEN-LAST:event_jMITratamentoDadosActionPerformed
    
    private void botaoSairSistemaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botaoSairSistemaActionPerformed
        sair();
    }//GEN-LAST:event_botaoSairSistemaActionPerformed
    
    /**
     * Identical to jMIAlteracaoUsuarioUGActionPerformed, including the close-before-dispose order;
     * a change to one belongs in the other too.
     */
    private void botaoTrocarUsuarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botaoTrocarUsuarioActionPerformed
        entityManagerFactory.close();
        this.dispose();
        Login login = new Login();
        login.setVisible(true);
        login.conecta();
    }//GEN-LAST:event_botaoTrocarUsuarioActionPerformed
    
    /**
     * Opens the validation of registered data in a new modal dialog each time; the call returns
     * once the dialog is closed.
     */
    private void jMIValidarDadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMIValidarDadosActionPerformed
        JDialog dialog = new JDialog(this, "Validação dos dados cadastrados - Sagres 2012", true);
        showJDialog(new OpeValidacao(dialog), dialog, this.getClass());
    }//GEN-LAST:event_jMIValidarDadosActionPerformed
    
    /**
     * Nothing happens when the desktop API is unsupported, and IO or URI errors are dropped
     * without a message, so a launch that fails gives the user no feedback.
     */
    private void jMISiteTCEActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMISiteTCEActionPerformed
        
        try {
            URI uri;
            uri = new URI("http://www.tce.pe.gov.br");
            
            Desktop desktop = null;
            if (Desktop.isDesktopSupported()) {
                desktop = Desktop.getDesktop();
            }
            
            if (desktop != null) {
                desktop.browse(uri);
            }
        } catch (IOException ignorar) {
        } catch (URISyntaxException ignorar) {
        }
    }//GEN-LAST:event_jMISiteTCEActionPerformed
    
    private void jTFVersaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTFVersaoActionPerformed
    }//GEN-LAST:event_jTFVersaoActionPerformed
    
    /**
     * Same guard as backup: maintenance is refused with an information message unless the embedded
     * database is in use, and returns before any dialog exists.
     */
    private void jMIManutencaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMIManutencaoActionPerformed
        if (!Login.configDB.isBancoEmbutido()) {
            JOptionPane.showMessageDialog(this, "A manutenção do banco de dados para usuários do Sagres 2012 em Sql Server\n"
                    + "é de responsabilidade do DBA da instituição onde o sistema está instalado.", "Operação não disponível...",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        JDialog dialog = new JDialog(this, "Manutenção - Sagres 2012", true);
        showJDialog(new OpeManutencaoDerbyDB(dialog), dialog, this.getClass());
    }//GEN-LAST:event_jMIManutencaoActionPerformed
    
    /**
     * Runs the internal tables report on its own thread: it is configured first with the report
     * path, the parameters and the connection settings, and start is called last. SUBREPORT_DIR
     * "reports/" is resolved against the process working directory. Errors while configuring or
     * starting are printed and shown in an error dialog; errors inside the running thread do not
     * reach this catch.
     */
    private void jMITabelasInternasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMITabelasInternasActionPerformed
        try {
            Map parametros = new HashMap();
            parametros.put("SUBREPORT_DIR", "reports/");
            ExibeRelThread exibeRel = new ExibeRelThread("relListaTabelas");
            exibeRel.exibeRelatorioTabelas("reports/relListaTabelas", parametros, Principal.URL_BANCO_UG, DRIVER_BANCO, "usr_tce_sagres", "<senha>");
            exibeRel.start();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Não foi possível criar o arquivo com os dados. Verifique a exceção gerada na saída do console.", "Erro...", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jMITabelasInternasActionPerformed
    
    /**
     * jp.principal is set before showJDialog because the modal dialog blocks from that call on;
     * assigned afterwards, the panel would only get the reference once it was already closed.
     */
    private void jMFolhaPagamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMFolhaPagamentoActionPerformed
        JDialog dialog = new JDialog(this, "Folha de Pagamento - Sagres 2012", true);
        CadFolhaPagamento jp;
        jp = new CadFolhaPagamento(dialog);
        jp.principal = this;
        showJDialog(jp, dialog, this.getClass());
    }//GEN-LAST:event_jMFolhaPagamentoActionPerformed
    
    /**
     * Public, event-free twin of the handler above for code that holds this frame; the two bodies
     * are the same and should be kept so.
     */
    public void jMFolhaPagamentoActionPerformed() {
        JDialog dialog = new JDialog(this, "Folha de Pagamento - Sagres 2012", true);
        CadFolhaPagamento jp;
        jp = new CadFolhaPagamento(dialog);
        jp.principal = this;
        showJDialog(jp, dialog, this.getClass());
    }
    
    /**
     * New modal dialog for servants and pensioners on every click; no back-reference to this frame
     * is passed.
     */
    private void jMServidorPensionistaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMServidorPensionistaActionPerformed
        JDialog dialog = new JDialog(this, "Servidor ou Pensionista - Sagres 2012", true);
        showJDialog(new CadServidorMain(dialog), dialog, this.getClass());
    }//GEN-LAST:event_jMServidorPensionistaActionPerformed
    
    /**
     * Same pattern as the payroll dialog: the back-reference is set on the panel before the modal
     * dialog blocks.
     */
    private void jMCargoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMCargoActionPerformed
        JDialog dialog = new JDialog(this, "Cargo, Função ou Emprego - Sagres 2012", true);
        CadCargo jp;
        jp = new CadCargo(dialog);
        jp.principal = this;
        showJDialog(jp, dialog, this.getClass());
    }//GEN-LAST:event_jMCargoActionPerformed
    
    /**
     * Public, event-free twin of the cargo handler above; both build the same dialog.
     */
    public void jMCargoActionPerformed() {
        JDialog dialog = new JDialog(this, "Cargo, Função ou Emprego - Sagres 2012", true);
        CadCargo jp;
        jp = new CadCargo(dialog);
        jp.principal = this;
        showJDialog(jp, dialog, this.getClass());
    }
    
    /**
     * Opens the lotação registry in a new modal dialog; the call returns after it is closed.
     */
    private void jMLotacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMLotacaoActionPerformed
        JDialog dialog = new JDialog(this, "Lotação - Sagres 2012", true);
        showJDialog(new CadLotacao(dialog), dialog, this.getClass());
    }//GEN-LAST:event_jMLotacaoActionPerformed
    
    /**
     * Opens the managing unit registry in a new modal dialog; the call returns after it is closed.
     */
    private void jMIUnidadeGestoraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMIUnidadeGestoraActionPerformed
        JDialog dialog = new JDialog(this, "Cadastro de Unidade Gestora - Sagres 2012", true);
        showJDialog(new CadCadastroGeral(dialog), dialog, this.getClass());
    }//GEN-LAST:event_jMIUnidadeGestoraActionPerformed
    
    /**
     * Reuses RelGeral.relGeral if one exists; otherwise builds a payroll report with an empty
     * query, empty year and month attribute names, and MES_REFERENCIA and ANO_REFERENCIA present
     * but null. The report sits in a non-modal JFrame, so this handler returns at once.
     */
    private void jMIFolhaPagamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMIFolhaPagamentoActionPerformed
        if(RelGeral.relGeral != null) {
            RelGeral.relGeral.setVisible(true);
            RelGeral.relGeral.getJFrame().toFront();
        } else {
            //Instancia o frame onde o relatório será apresentado
            JFrame frame = new JFrame("Folha de Pagamento - Sagres Pessoal 2012");
            //Instancia o Sql Query para a execução da consulta dos dados do relatório
            String query = "";
            String atributoAno = "";
            String atributoMes = "";
            //Declara os parâmetros do Relatório 
            Map parametros = new HashMap();
            // HashMap accepts null values, so the report receives both keys even though no month
            // or year is chosen here.
            parametros.put("MES_REFERENCIA", null);
            parametros.put("ANO_REFERENCIA", null);
            //Instancia o Relatório Geral passando os parâmetros necessários
            RelGeral relGeral = new RelGeral(frame, "relFolhaPagamento", parametros, query, atributoAno, atributoMes, "relFolhaPagamento");
            showJFrame(relGeral, frame, this.getClass());
        }
    }//GEN-LAST:event_jMIFolhaPagamentoActionPerformed
    
    /**
     * Installs the panel as content, disposes the dialog on close and appends the version to the
     * existing title, e.g. "Backup - Sagres 2012" becomes "Backup - Sagres 2012 v.1.15". pack must
     * come after setContentPane so the size fits the panel, and setLocationRelativeTo(null)
     * centres it on the screen. For the modal dialogs built in this class setVisible blocks, so
     * the dialog returned is already closed.
     */
    public static JDialog showJDialog(JPanel jPanel, JDialog dialog, Class<?> classe) {
        dialog.setContentPane(jPanel);
        dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setTitle(dialog.getTitle() + " v." + Principal.VERSAO_SAGRES);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog;
    }
    
    /**
     * Frame counterpart of showJDialog; frames are not modal, so it returns while the window is
     * still open. The icon is looked up through classe's resources after the frame is shown, and
     * the resource must exist or the ImageIcon constructor throws.
     */
    public static JFrame showJFrame(JPanel jPanel,JFrame frame, Class<?> classe) {
        frame.setContentPane(jPanel);
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        frame.setTitle(frame.getTitle() + " v." + Principal.VERSAO_SAGRES);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        frame.setIconImage(new javax.swing.ImageIcon(classe.getResource("/img/iconeTCE.jpg")).getImage());
        return frame;
    }
    
    /**
     * Returns the live component, so a caller can change the period text shown in the status bar.
     */
    public JTextField getJTFCompetencia() {
        return jTFCompetencia;
    }

    /**
     * Copies the administrative units of the current unit from the login database into the unit
     * database. Each CodigoUGestoraAdm found for unidadeGestora's code is copied as a new
     * UnidadeGestoraAdm (description, number and status) linked to unidadeGestora, unless a row
     * with that number already exists locally. Example: main rows A and B with local row A insert
     * only B. Nothing is deleted here; atualizaUGsAdministrativasBDPrincipal removes extras
     * afterwards.
     */
    private void atualizaUGsAdministrativas() {
        EntityManager emPrinc = Login.entityManagerFactory.createEntityManager();
        EntityManager em = entityManagerFactory.createEntityManager();
        // Reads through Login's factory, the login database, restricted to the current unit's
        // code.
        List<CodigoUGestoraAdm> lista = emPrinc.createQuery("From CodigoUGestoraAdm where codigoUnidadeGestora.codigoUG = :codigoUG")
                .setParameter("codigoUG", unidadeGestora.getCodigoUG()).getResultList();
        try {
            // One transaction covers all inserts: if any lookup or persist fails, the catch rolls
            // back every row added in this run.
            em.getTransaction().begin();
            for(CodigoUGestoraAdm c : lista) {
                if(!existeUgAdm(c.getNumeroUGAdm(), em)) {                    
                    UnidadeGestoraAdm unidadeGestoraAdm = new UnidadeGestoraAdm();
                    unidadeGestoraAdm.setDescricao(c.getDescricao());
                    unidadeGestoraAdm.setNumeroUGAdm(c.getNumeroUGAdm());
                    unidadeGestoraAdm.setStatus(c.getStatus());
                    unidadeGestoraAdm.setUnidadeGestora(unidadeGestora);
                    em.persist(unidadeGestoraAdm);

                }
            }
            // Both entity managers are closed on the success path and again in the catch, so
            // neither outlives the call.
            em.getTransaction().commit();
            em.close();
            emPrinc.close();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            em.close();
            emPrinc.close();
        }
    }

    /**
     * Reverse of atualizaUGsAdministrativas: every UnidadeGestoraAdm in the unit database whose
     * number has no CodigoUGestoraAdm for the current unit in the login database is deleted.
     * Example: local rows A, B and C with main rows A and B delete only C. Together the two
     * methods leave the local list equal to the main one for this unit.
     */
    private void atualizaUGsAdministrativasBDPrincipal() {
        EntityManager emPrinc = Login.entityManagerFactory.createEntityManager();
        EntityManager em = entityManagerFactory.createEntityManager();
        List<UnidadeGestoraAdm> lista = em.createQuery("From UnidadeGestoraAdm").getResultList();
        try {
            for(UnidadeGestoraAdm c : lista) {
                if(!existeCodigoUgAdm(c.getNumeroUGAdm(),emPrinc)) {
                    // Deletes through raw SQL, opening one connection per removed code, not
                    // through em.
                    removeUGAdministrativa(c.getNumeroUGAdm());
                }
            }
            em.close();
            emPrinc.close();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            em.close();
            emPrinc.close();
        }
    }

    /**
     * Treats NoResultException as the false case. More than one row with the same number makes
     * getSingleResult throw NonUniqueResultException, which is not caught here and reaches the
     * caller.
     */
    private boolean existeUgAdm(String numeroUGAdm, EntityManager em) {
        boolean existeUgAdm = false;
        try {
            em.createQuery("From UnidadeGestoraAdm where numeroUGAdm = :numeroUGAdm")
                    .setParameter("numeroUGAdm", numeroUGAdm).getSingleResult();
            existeUgAdm = true;
        } catch (NoResultException e) {
            existeUgAdm = false;
        }
        return existeUgAdm;
    }
    
    /**
     * Like existeUgAdm, but looks in the login database and also requires the row to belong to
     * unidadeGestora's code, so a number registered only for another unit counts as absent.
     */
    private boolean existeCodigoUgAdm(String numeroUGAdm, EntityManager em) {
        boolean existeUgAdm = false;
        try {
            em.createQuery(
                    "From CodigoUGestoraAdm where numeroUGAdm = :numeroUGAdm and " +
                    " codigoUnidadeGestora.codigoUG = :codigoUG")
                    .setParameter("numeroUGAdm", numeroUGAdm)
                    .setParameter("codigoUG", unidadeGestora.getCodigoUG()).getSingleResult();
            existeUgAdm = true;
        } catch (NoResultException e) {
            existeUgAdm = false;
        }
        return existeUgAdm;
    }

    /**
     * Brings the unit database up to this build. One transaction holds the VersaoBanco row; each
     * version step runs in order and the row's number is advanced in memory, the unconditional
     * column change follows, and commit writes the final number. On an exception the transaction
     * is rolled back, so the stored number stays where it was and the same steps run again at the
     * next start.
     */
    private void verificaAtualizacaoBanco() {
        EntityManager em = entityManagerFactory.createEntityManager();
        em.getTransaction().begin();
        try {
            VersaoBanco versaoBanco = null;
            // Only the first row is used; an empty table means a fresh install, and a row with
            // number "1.0" is persisted in this transaction so that every step runs.
            List lista = em.createQuery("FROM VersaoBanco").getResultList();
            if(lista.size() > 0) {
                versaoBanco = (VersaoBanco) lista.get(0);
            } else {
                versaoBanco = new VersaoBanco();
                versaoBanco.setNumero("1.0");
                versaoBanco.setDescricao("Instalação do Sistema.");
                em.persist(versaoBanco);
            }            
            // Sequential ifs, not else-ifs, so one start climbs every remaining step: a stored
            // "1.12" runs atualizaSistemaVersao1_13, 1_14 and 1_15 and ends at "1.15". Numbers are
            // compared as strings, so "1.1" and "1.10" never match each other, and a number
            // outside the chain such as "2.0" runs no step.
            if(versaoBanco.getNumero().equals("1.0")) {
                atualizaSistemaVersao1_1();
                // The entity is managed by em, so the new number reaches the database at the
                // commit at the end of this method, not here.
                versaoBanco.setNumero("1.1");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.1")) {
                atualizaSistemaVersao1_2();
                versaoBanco.setNumero("1.2");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.2")) {
                atualizaSistemaVersao1_3();
                versaoBanco.setNumero("1.3");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.3")) {
                atualizaSistemaVersao1_4();
                versaoBanco.setNumero("1.4");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.4")) {
                atualizaSistemaVersao1_5();
                versaoBanco.setNumero("1.5");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.5")) {
                atualizaSistemaVersao1_6();
                versaoBanco.setNumero("1.6");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.6")) {
                atualizaSistemaVersao1_7();
                versaoBanco.setNumero("1.7");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.7")) {
                atualizaSistemaVersao1_8();
                versaoBanco.setNumero("1.8");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.8")) {
                atualizaSistemaVersao1_9();
                versaoBanco.setNumero("1.9");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.9")) {
                atualizaSistemaVersao1_10();
                versaoBanco.setNumero("1.10");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.10")) {
                atualizaSistemaVersao1_11();
                versaoBanco.setNumero("1.11");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.11")) {
                atualizaSistemaVersao1_12();
                versaoBanco.setNumero("1.12");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.12")) {
                atualizaSistemaVersao1_13();
                versaoBanco.setNumero("1.13");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.13")) {
                atualizaSistemaVersao1_14();
                versaoBanco.setNumero("1.14");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            if(versaoBanco.getNumero().equals("1.14")) {
                // Last step of the chain; its target "1.15" equals VERSAO_SAGRES.
                atualizaSistemaVersao1_15();
                versaoBanco.setNumero("1.15");
                versaoBanco.setDescricao("Atualização de Versão");
            }
            // Runs on every start whatever the version, after the chain; its own failures are
            // logged inside it and do not stop the commit.
            atualizaTabelaHistoricoFuncional();
        } catch (Exception e) {
            e.printStackTrace();
            em.getTransaction().rollback();
            em.close();
            return;
        }
        em.getTransaction().commit();
        em.close();
    }

    /**
     * Step for a stored "1.0"; it has no statements, so the chain only advances the number.
     */
    public void atualizaSistemaVersao1_1() {
    }
    
    public void atualizaSistemaVersao1_2() {
    }
    
    public void atualizaSistemaVersao1_3() {
    }
    
    public void atualizaSistemaVersao1_4() {
        
    }
    
    public void atualizaSistemaVersao1_5() {
    }
    
    public void atualizaSistemaVersao1_6() {
    }
    
    public void atualizaSistemaVersao1_7() {
    }
    
    public void atualizaSistemaVersao1_8() {
    }
    
    public void atualizaSistemaVersao1_9() {
    }
    
    public void atualizaSistemaVersao1_10() {
    }
    
    public void atualizaSistemaVersao1_11() {
    }
    
    public void atualizaSistemaVersao1_12() {
    }

    public void atualizaSistemaVersao1_13() {
    }

    public void atualizaSistemaVersao1_14() {
    }

    /**
     * Final step, run once when the stored version is "1.14". It first synchronises administrative
     * units both ways, adding before removing, then applies four groups of reference-table
     * changes. Each group is guarded by a query on the current data rather than by the version, so
     * a group whose data already matches is skipped.
     */
    public void atualizaSistemaVersao1_15() {
        atualizaUGsAdministrativas();
        atualizaUGsAdministrativasBDPrincipal();
        // Group one runs when some type's id differs from its number: drop the id default, rewrite
        // and insert types, move history rows to the new ids, delete obsolete types and the
        // vínculo numbered 99, in that order.
        if(tipoAtoPessoalDesatualizado()) {
            removerDefaultTipoAtoPessoal();
            atualizaTipoAtoPessoal();
            atualizaHistoricoFuncional();
            removerAtoPessoal();
            atualizaTipoVinculo();
        }
        // Group two runs when the relationship from entry 21 to exit 25 is missing: types 21 and
        // 25 get movimentação 3 and the pairs (21,25) and (25,21) are inserted.
        if(relacionamentoAtoPessoalDesatualizado()) {
            atualizaTipoAtoPessoal2();
            atualizaRelacionamentoTipoAtoPessoal2();
        }
        // Traced through one pass: after group two, type 21 has movimentação 3, so this check is
        // true and atualizaTipoAtoPessoalERelacionamento sets 21 to 1 and 25 to 2 and deletes the
        // pair (25,21), leaving (21,25).
        if(tipoAtoPessoalDesatualizado2()) {
            atualizaTipoAtoPessoalERelacionamento();
        }
        // Group four runs only when no type numbered 47 exists; it inserts types 44 to 47 and
        // their two relationships.
        if(tipoAtoPessoalDesatualizado3()) {
            atualizaTipoAtoPessoal3();
            atualizaRelacionamentoTipoAtoPessoal3();
        }
    }

    /**
     * Resets type 21 to movimentação 1 and type 25 to 2, both in the type table and in stored
     * history rows, then deletes relationships whose entry is 25 or whose exit is 21. Of the two
     * pairs atualizaRelacionamentoTipoAtoPessoal2 inserts, (25,21) matches both deletes and
     * (21,25) matches neither, so (21,25) survives.
     */
    private void atualizaTipoAtoPessoalERelacionamento() {
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET ID_TIPOMOVIMENTACAO = 1 WHERE ID_TIPOATOPESSOAL = 21");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET ID_TIPOMOVIMENTACAO = 2 WHERE ID_TIPOATOPESSOAL = 25");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOMOVIMENTACAO = 1 WHERE ID_TIPOATOPESSOAL = 21");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOMOVIMENTACAO = 2 WHERE ID_TIPOATOPESSOAL = 25");
            mBD.executeUpdate("DELETE FROM tce.RELACIONAMENTO_ATOPESSOAL WHERE ID_TIPOATOPESSOAL_ENTRADA = 25");
            mBD.executeUpdate("DELETE FROM tce.RELACIONAMENTO_ATOPESSOAL WHERE ID_TIPOATOPESSOAL_SAIDA = 21");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on success and on failure; any exception while disconnecting, including when
            // mBD was never assigned because its constructor threw, is swallowed by the empty
            // catches.
            try {
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Makes ID_BANCO, NU_CONTA and NU_AGENCIA nullable in HISTORICO_PESSOAL. The embedded branch
     * uses the short ALTER column NULL form; the other branch restates each column's type, so
     * changing one of those types means editing these strings too. Errors are logged, not
     * rethrown.
     */
    private void atualizaHistoricoPessoal1_2() {
        try {
            ManipulaBD mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            if (Login.configDB.isBancoEmbutido()) {
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_PESSOAL ALTER ID_BANCO NULL");
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_PESSOAL ALTER NU_CONTA NULL");
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_PESSOAL ALTER NU_AGENCIA NULL");
            } else {
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_PESSOAL ALTER COLUMN ID_BANCO NUMERIC(19,0) NULL");
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_PESSOAL ALTER COLUMN NU_CONTA VARCHAR(12) NULL");
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_PESSOAL ALTER COLUMN NU_AGENCIA VARCHAR(6) NULL");
            }
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Makes DE_CODIGOHISTORICO in HISTORICO_FUNCIONAL nullable, with the short form for the
     * embedded database and a form that restates VARCHAR(30) otherwise. Called on every start;
     * failures, for example when the change was already made, are logged and do not reach
     * verificaAtualizacaoBanco.
     */
    private void atualizaTabelaHistoricoFuncional() {
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            if (Login.configDB.isBancoEmbutido()) {
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_FUNCIONAL ALTER DE_CODIGOHISTORICO NULL");
            } else {
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_FUNCIONAL ALTER COLUMN DE_CODIGOHISTORICO VARCHAR(30) NULL");
            }
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Asks for confirmation; only a Yes answer closes the factory, disposes the frame and ends the
     * process, in that order.
     */
    public void sair() {
        // The null parent centres the question on the screen; No or closing the dialog leaves
        // everything open and returns.
        if (JOptionPane.showConfirmDialog(null, "Deseja sair do sistema?", "Confirme a mensagem.", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            entityManagerFactory.close();
            this.dispose();
            System.exit(0);
        }
    }

    /**
     * Deletes one row of tce.UGestoraAdm by its code through its own ManipulaBD connection.
     * Failures are logged and swallowed, so atualizaUGsAdministrativasBDPrincipal goes on with the
     * next code.
     */
    private void removeUGAdministrativa(String codigoUGAdm) {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            mBD.executeUpdate("DELETE FROM tce.UGestoraAdm WHERE nu_CodUGestoraAdm = '" + codigoUGAdm + "'");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }


    /**
     * Sets NU_CONTA in HISTORICO_PESSOAL to VARCHAR(12), using the SET DATA TYPE form for the
     * embedded database and the plain type form otherwise. Errors are logged only.
     */
    private void atualizaHistoricoPessoal() {
        try {
            ManipulaBD mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            if (Login.configDB.isBancoEmbutido()) {
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_PESSOAL ALTER NU_CONTA SET DATA TYPE VARCHAR(12)");
            } else {
                mBD.executeUpdate("ALTER TABLE tce.HISTORICO_PESSOAL ALTER NU_CONTA VARCHAR(12)");
            }
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Makes sure a ClasseExportacao named VersaoBanco with indicator "S" exists; when one is
     * found, nothing is written.
     */
    private void atualizaClasseExportacao() {
        EntityManager em = entityManagerFactory.createEntityManager();
        List lista = em.createQuery("FROM ClasseExportacao where nomeClasse = 'VersaoBanco'").getResultList();
        if(lista.isEmpty()) {
            try {
                em.getTransaction().begin();
                ClasseExportacao classeExportacao = new ClasseExportacao();
                classeExportacao.setIndicadorExportacao("S");
                classeExportacao.setNomeClasse("VersaoBanco");
                em.persist(classeExportacao);
                em.getTransaction().commit();
                em.close();
            } catch (Exception e) {
                e.printStackTrace();
                em.getTransaction().rollback();
            }
        }
    }

    /**
     * Reads inside a transaction that is always rolled back, since nothing changes. Returns true
     * when any type's id differs from its numero, e.g. a row with id 16 and numero 15;
     * atualizaTipoAtoPessoal sets numero equal to id for ids 16 to 40 and inserts rows whose two
     * values match.
     */
    private boolean tipoAtoPessoalDesatualizado() {
        EntityManager em = entityManagerFactory.createEntityManager();
        em.getTransaction().begin();
        List<TipoAtoPessoal> lista = em.createQuery("FROM TipoAtoPessoal where id <> numero").getResultList();
        if(lista != null && lista.size() != 0) {
            em.getTransaction().rollback();
            em.close();
            return true;
        } else {
            em.getTransaction().rollback();
            em.close();
            return false;
        }
    }

    /**
     * True while type 21 has movimentação 3, the value atualizaTipoAtoPessoal2 sets; that is the
     * trigger for atualizaTipoAtoPessoalERelacionamento.
     */
    private boolean tipoAtoPessoalDesatualizado2() {
        EntityManager em = entityManagerFactory.createEntityManager();
        em.getTransaction().begin();
        List<TipoAtoPessoal> lista = em.createQuery("FROM TipoAtoPessoal where id = 21 and tipoMovimentacao.id = 3").getResultList();
        if(lista != null && lista.size() != 0) {
            em.getTransaction().rollback();
            em.close();
            return true;
        } else {
            em.getTransaction().rollback();
            em.close();
            return false;
        }
    }

    /**
     * Inverted sense: returns true when the relationship with entry 21 and exit 25 is missing,
     * false once it exists.
     */
    private boolean relacionamentoAtoPessoalDesatualizado() {
        EntityManager em = entityManagerFactory.createEntityManager();
        em.getTransaction().begin();
        List<RelacionamentoAtoPessoal> lista = em.createQuery("FROM RelacionamentoAtoPessoal where tipoAtoPessoalEntrada.id = 21 and tipoAtoPessoalSaida.id = 25").getResultList();
        if(lista != null && lista.size() != 0) {
            em.getTransaction().rollback();
            em.close();
            return false;
        } else {
            em.getTransaction().rollback();
            em.close();
            return true;
        }
    }

    /**
     * Also inverted: true when no type numbered 47 exists. atualizaTipoAtoPessoal3 inserts 47, so
     * once it succeeds this returns false and group four is skipped.
     */
    private boolean tipoAtoPessoalDesatualizado3() {
        EntityManager em = entityManagerFactory.createEntityManager();
        em.getTransaction().begin();
        List<TipoAtoPessoal> lista = em.createQuery("FROM TipoAtoPessoal where numero = 47").getResultList();
        if(lista != null && lista.size() != 0) {
            em.getTransaction().rollback();
            em.close();
            return false;
        } else {
            em.getTransaction().rollback();
            em.close();
            return true;
        }
    }


    /**
     * Drops the default on the id column of TIPO_ATOPESSOAL. Runs right before
     * atualizaTipoAtoPessoal, whose INSERTs supply explicit ID_TIPOATOPESSOAL values. Errors are
     * logged, not rethrown.
     */
    private void removerDefaultTipoAtoPessoal() {
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));

            mBD.executeUpdate("alter TABLE tce.TIPO_ATOPESSOAL "
                                + "alter COLUMN ID_TIPOATOPESSOAL drop DEFAULT");
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Rewrites description, number and movimentação for type ids 16 to 40 so that each number
     * equals its id, marks id 14 for removal, and inserts ids 41, 42, 43 and 99. It is the one
     * step in group one that rethrows its errors, turning a failure here into a rollback of the
     * version change.
     */
    private void atualizaTipoAtoPessoal() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            // Only the description of id 14 changes; removerAtoPessoal deletes this row later in
            // the same group.
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Será Removido' WHERE ID_TIPOATOPESSOAL = 14");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'À disposição com ônus' , NU_TIPOATOPESSOAL = 16, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 16");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'À disposição sem ônus' , NU_TIPOATOPESSOAL = 17, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 17");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Disponibilidade' , NU_TIPOATOPESSOAL = 18, ID_TIPOMOVIMENTACAO = 2 WHERE ID_TIPOATOPESSOAL = 18");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Reversão' , NU_TIPOATOPESSOAL = 19, ID_TIPOMOVIMENTACAO = 3 WHERE ID_TIPOATOPESSOAL = 19");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Nomeação p/ cargo Eletivo' , NU_TIPOATOPESSOAL = 20, ID_TIPOMOVIMENTACAO = 1 WHERE ID_TIPOATOPESSOAL = 20");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Outro Benefício previdenciário (Auxílio Saúde, Sal. Maternidade, etc)' , NU_TIPOATOPESSOAL = 21, ID_TIPOMOVIMENTACAO = 1 WHERE ID_TIPOATOPESSOAL = 21");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Alteração da unidade orçamentária de trabalho' , NU_TIPOATOPESSOAL = 22, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 22");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Retorno de afastamento (contando ou não tempo de serviço)' , NU_TIPOATOPESSOAL = 23, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 23");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Retorno de servidor que se encontrava à disposição (com ou sem ônus)' , NU_TIPOATOPESSOAL = 24, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 24");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Retorno de servidor que se encontrava em gozo de Benefício Previdenciário' , NU_TIPOATOPESSOAL = 25, ID_TIPOMOVIMENTACAO = 2 WHERE ID_TIPOATOPESSOAL = 25");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Rescisão de contrato por tempo determinado' , NU_TIPOATOPESSOAL = 26, ID_TIPOMOVIMENTACAO = 2 WHERE ID_TIPOATOPESSOAL = 26");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Término de contrato por tempo determinado' , NU_TIPOATOPESSOAL = 27, ID_TIPOMOVIMENTACAO = 2 WHERE ID_TIPOATOPESSOAL = 27");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Reestruturação de cargos' , NU_TIPOATOPESSOAL = 28, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 28");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Alteração de regime previdenciário' , NU_TIPOATOPESSOAL = 29, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 29");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Alteração de regime de Trabalho' , NU_TIPOATOPESSOAL = 30, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 30");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Readaptação' , NU_TIPOATOPESSOAL = 31, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 31");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Aproveitamento' , NU_TIPOATOPESSOAL = 32, ID_TIPOMOVIMENTACAO = 1 WHERE ID_TIPOATOPESSOAL = 32");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Recondução' , NU_TIPOATOPESSOAL = 33, ID_TIPOMOVIMENTACAO = 1 WHERE ID_TIPOATOPESSOAL = 33");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Reenquadramento' , NU_TIPOATOPESSOAL = 34, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 34");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Designação para exercício de função gratificada' , NU_TIPOATOPESSOAL = 35, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 35");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Será removido' , NU_TIPOATOPESSOAL = 36, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 36");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Será removido' , NU_TIPOATOPESSOAL = 37, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 37");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Pensão por morte' , NU_TIPOATOPESSOAL = 38, ID_TIPOMOVIMENTACAO = 1 WHERE ID_TIPOATOPESSOAL = 38");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Pensão especial' , NU_TIPOATOPESSOAL = 39, ID_TIPOMOVIMENTACAO = 1 WHERE ID_TIPOATOPESSOAL = 39");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET DE_TIPOATOPESSOAL = 'Afastamento contando o tempo de serviço, contando tempo de contribuição' , NU_TIPOATOPESSOAL = 40, ID_TIPOMOVIMENTACAO = 4 WHERE ID_TIPOATOPESSOAL = 40");
            // These ids must not exist yet: a duplicate key fails the INSERT, which is logged and
            // rethrown below. They are inserted before atualizaHistoricoFuncional moves history
            // rows onto 41, 42, 43 and 99.
            mBD.executeUpdate("INSERT INTO tce.TIPO_ATOPESSOAL (ID_TIPOATOPESSOAL, DE_TIPOATOPESSOAL, NU_TIPOATOPESSOAL, ID_TIPOMOVIMENTACAO) " +
                                " VALUES (41, 'Afastamento contando o tempo de serviço, sem contar tempo de contribuição', 41, 4)");
            mBD.executeUpdate("INSERT INTO tce.TIPO_ATOPESSOAL (ID_TIPOATOPESSOAL, DE_TIPOATOPESSOAL, NU_TIPOATOPESSOAL, ID_TIPOMOVIMENTACAO) " +
                                " VALUES (42, 'Afastamento sem contar o tempo de serviço, contando tempo de contribuição', 42, 4)");
            mBD.executeUpdate("INSERT INTO tce.TIPO_ATOPESSOAL (ID_TIPOATOPESSOAL, DE_TIPOATOPESSOAL, NU_TIPOATOPESSOAL, ID_TIPOMOVIMENTACAO) " +
                                " VALUES (43, 'Afastamento sem contar o tempo de serviço, sem contar tempo de contribuição', 43, 4)");
            mBD.executeUpdate("INSERT INTO tce.TIPO_ATOPESSOAL (ID_TIPOATOPESSOAL, DE_TIPOATOPESSOAL, NU_TIPOATOPESSOAL, ID_TIPOMOVIMENTACAO) " +
                                " VALUES (99, 'Outros', 99, 4)");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
            // Passed on so that verificaAtualizacaoBanco keeps the old version and the step runs
            // again at the next start.
            throw new IllegalStateException(ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
            throw new IllegalStateException(ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Remaps entry and exit ids in RELACIONAMENTO_ATOPESSOAL. The statements run from the highest
     * source id down so a moved value is never moved again: 25 becomes 27 before 23 becomes 25, so
     * a row starting at 23 ends at 25. Running 23 to 25 first would carry it on to 27.
     */
    private void atualizaRelacionamentoTipoAtoPessoal() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 99 WHERE ID_TIPOATOPESSOAL_ENTRADA = 40");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 99 WHERE ID_TIPOATOPESSOAL_SAIDA = 40");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 39 WHERE ID_TIPOATOPESSOAL_ENTRADA = 35");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 39 WHERE ID_TIPOATOPESSOAL_SAIDA = 35");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 38 WHERE ID_TIPOATOPESSOAL_ENTRADA = 34");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 38 WHERE ID_TIPOATOPESSOAL_SAIDA = 34");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 33 WHERE ID_TIPOATOPESSOAL_ENTRADA = 31");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 33 WHERE ID_TIPOATOPESSOAL_SAIDA = 31");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 32 WHERE ID_TIPOATOPESSOAL_ENTRADA = 30");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 32 WHERE ID_TIPOATOPESSOAL_SAIDA = 30");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 27 WHERE ID_TIPOATOPESSOAL_ENTRADA = 25");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 27 WHERE ID_TIPOATOPESSOAL_SAIDA = 25");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 26 WHERE ID_TIPOATOPESSOAL_ENTRADA = 24");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 26 WHERE ID_TIPOATOPESSOAL_SAIDA = 24");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 25 WHERE ID_TIPOATOPESSOAL_ENTRADA = 23");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 25 WHERE ID_TIPOATOPESSOAL_SAIDA = 23");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 21 WHERE ID_TIPOATOPESSOAL_ENTRADA = 19");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 21 WHERE ID_TIPOATOPESSOAL_SAIDA = 19");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 20 WHERE ID_TIPOATOPESSOAL_ENTRADA = 18");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 20 WHERE ID_TIPOATOPESSOAL_SAIDA = 18");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 19 WHERE ID_TIPOATOPESSOAL_ENTRADA = 17");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 19 WHERE ID_TIPOATOPESSOAL_SAIDA = 17");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_ENTRADA = 18 WHERE ID_TIPOATOPESSOAL_ENTRADA = 16");
            mBD.executeUpdate("UPDATE tce.RELACIONAMENTO_ATOPESSOAL SET ID_TIPOATOPESSOAL_SAIDA = 18 WHERE ID_TIPOATOPESSOAL_SAIDA = 16");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Renumbers ID_TIPOATOPESSOAL in history rows from the highest source down so no row moves
     * twice: 40 becomes 99 before 36 becomes 40, so a row at 36 ends at 40, not 99. Afterwards no
     * history row refers to 14, 15, 36 or 37 (they become 16, 17, 40 and 41), which lets
     * removerAtoPessoal delete those types.
     */
    private void atualizaHistoricoFuncional() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 99 WHERE ID_TIPOATOPESSOAL = 40");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 43 WHERE ID_TIPOATOPESSOAL = 39");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 42 WHERE ID_TIPOATOPESSOAL = 38");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 41 WHERE ID_TIPOATOPESSOAL = 37");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 40 WHERE ID_TIPOATOPESSOAL = 36");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 39 WHERE ID_TIPOATOPESSOAL = 35");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 38 WHERE ID_TIPOATOPESSOAL = 34");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 35 WHERE ID_TIPOATOPESSOAL = 33");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 34 WHERE ID_TIPOATOPESSOAL = 32");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 33 WHERE ID_TIPOATOPESSOAL = 31");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 32 WHERE ID_TIPOATOPESSOAL = 30");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 31 WHERE ID_TIPOATOPESSOAL = 29");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 30 WHERE ID_TIPOATOPESSOAL = 28");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 29 WHERE ID_TIPOATOPESSOAL = 27");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 28 WHERE ID_TIPOATOPESSOAL = 26");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 27 WHERE ID_TIPOATOPESSOAL = 25");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 26 WHERE ID_TIPOATOPESSOAL = 24");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 25 WHERE ID_TIPOATOPESSOAL = 23");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 24 WHERE ID_TIPOATOPESSOAL = 22");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 23 WHERE ID_TIPOATOPESSOAL = 21");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 22 WHERE ID_TIPOATOPESSOAL = 20");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 21 WHERE ID_TIPOATOPESSOAL = 19");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 20 WHERE ID_TIPOATOPESSOAL = 18");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 19 WHERE ID_TIPOATOPESSOAL = 17");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 18 WHERE ID_TIPOATOPESSOAL = 16");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 17 WHERE ID_TIPOATOPESSOAL = 15");
            mBD.executeUpdate("UPDATE tce.HISTORICO_FUNCIONAL SET ID_TIPOATOPESSOAL = 16 WHERE ID_TIPOATOPESSOAL = 14");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Deletes the type rows 14, 15, 36 and 37; it runs after atualizaHistoricoFuncional has moved
     * every history row off these ids.
     */
    private void removerAtoPessoal() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            mBD.executeUpdate("DELETE FROM tce.TIPO_ATOPESSOAL WHERE ID_TIPOATOPESSOAL IN (14,15,36,37)");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Deletes the vínculo type numbered 99; last action of group one. Errors are logged only.
     */
    private void atualizaTipoVinculo() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            mBD.executeUpdate("DELETE FROM tce.TIPO_VINCULO WHERE NU_TIPOVINCULO = 99");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Sets movimentação 3 on types 21 and 25; tipoAtoPessoalDesatualizado2 looks for exactly this
     * value on type 21.
     */
    private void atualizaTipoAtoPessoal2() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET ID_TIPOMOVIMENTACAO = 3 WHERE ID_TIPOATOPESSOAL = 21");
            mBD.executeUpdate("UPDATE tce.TIPO_ATOPESSOAL SET ID_TIPOMOVIMENTACAO = 3 WHERE ID_TIPOATOPESSOAL = 25");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Inserts both directions of the 21/25 pair; (21,25) is the row
     * relacionamentoAtoPessoalDesatualizado checks for.
     */
    private void atualizaRelacionamentoTipoAtoPessoal2() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            mBD.executeUpdate("INSERT INTO tce.RELACIONAMENTO_ATOPESSOAL (ID_TIPOATOPESSOAL_ENTRADA, ID_TIPOATOPESSOAL_SAIDA) VALUES (21,25)");
            mBD.executeUpdate("INSERT INTO tce.RELACIONAMENTO_ATOPESSOAL (ID_TIPOATOPESSOAL_ENTRADA, ID_TIPOATOPESSOAL_SAIDA) VALUES (25,21)");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Inserts types 44 to 47 with numero equal to id, so tipoAtoPessoalDesatualizado stays false.
     * 47 is the marker tipoAtoPessoalDesatualizado3 checks; if that INSERT fails, the group is
     * tried again in a later run of this step.
     */
    private void atualizaTipoAtoPessoal3() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            mBD.executeUpdate("INSERT INTO tce.TIPO_ATOPESSOAL (ID_TIPOATOPESSOAL, DE_TIPOATOPESSOAL, NU_TIPOATOPESSOAL, ID_TIPOMOVIMENTACAO) " +
                                " VALUES (44, 'Saída de cargo eletivo', 44, 2)");
            mBD.executeUpdate("INSERT INTO tce.TIPO_ATOPESSOAL (ID_TIPOATOPESSOAL, DE_TIPOATOPESSOAL, NU_TIPOATOPESSOAL, ID_TIPOMOVIMENTACAO) " +
                                " VALUES (45, 'Entrada de servidor cedido por outro órgão', 45, 1)");
            mBD.executeUpdate("INSERT INTO tce.TIPO_ATOPESSOAL (ID_TIPOATOPESSOAL, DE_TIPOATOPESSOAL, NU_TIPOATOPESSOAL, ID_TIPOMOVIMENTACAO) " +
                                " VALUES (46, 'Saída de servidor cedido por outro órgão', 46, 2)");
            mBD.executeUpdate("INSERT INTO tce.TIPO_ATOPESSOAL (ID_TIPOATOPESSOAL, DE_TIPOATOPESSOAL, NU_TIPOATOPESSOAL, ID_TIPOMOVIMENTACAO) " +
                                " VALUES (47, 'Promoção', 47, 4)");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Inserts the relationships (20,44) and (45,46), which need the types just added by
     * atualizaTipoAtoPessoal3.
     */
    private void atualizaRelacionamentoTipoAtoPessoal3() {
        Statement stm = null;
        ManipulaBD mBD = null;
        try {
            mBD = new ManipulaBD(Login.configDB.getUsuario(), Login.configDB.getSenha(), Login.configDB.getParametrosBancoUG().get("hibernate.connection.url"), Login.configDB.getParametrosBancoUG().get("hibernate.connection.driver_class"));
            stm =  mBD.getConnection().createStatement();
            mBD.executeUpdate("INSERT INTO tce.RELACIONAMENTO_ATOPESSOAL (ID_TIPOATOPESSOAL_ENTRADA, ID_TIPOATOPESSOAL_SAIDA) VALUES (20,44)");
            mBD.executeUpdate("INSERT INTO tce.RELACIONAMENTO_ATOPESSOAL (ID_TIPOATOPESSOAL_ENTRADA, ID_TIPOATOPESSOAL_SAIDA) VALUES (45,46)");
            mBD.desconecta();
        } catch (SQLException ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                stm.close();
                mBD.desconecta();
            } catch (SQLException ex) {
            } catch (Exception ex) {
            }
        }
    }
    
    /**
     * Component fields are created in initComponents and stay non-null once the constructor has
     * called it.
     */
    private javax.swing.JToolBar barraMenu;
    private javax.swing.JButton botaoSairSistema;
    private javax.swing.JButton botaoTrocarUsuario;
    private javax.swing.JMenu jMNInformesGerais;
    private javax.swing.JMenu jMNRelEspeciais;
    private javax.swing.JMenu MenuAjuda;
    private javax.swing.JMenu MenuDados;
    private javax.swing.JMenu MenuInformes;
    private javax.swing.JMenu MenuRelatorios;
    private javax.swing.JMenu MenuSistema;
    private javax.swing.JLabel jLbUnidadeGestora;
    private javax.swing.JLabel jLbUsuario;
    private javax.swing.JLabel jLbCompetencia;
    private javax.swing.JLabel jLbVersao;
    private javax.swing.JLabel jLbLogoTce;
    private javax.swing.JMenuItem jMCargo;
    private javax.swing.JMenuItem jMFolhaPagamento;
    private javax.swing.JMenuItem jMIAlteracaoUsuarioUG;
    private javax.swing.JMenuItem jMIArquivosIntermediarios;
    private javax.swing.JMenuItem jMIBackup;
    private javax.swing.JMenuItem jMIFolhaPagamento;
    private javax.swing.JMenuItem jMIGerarInformacoesTCE;
    private javax.swing.JMenuItem jMISiteTCE;
    private javax.swing.JMenuItem jMITratamentoDados;
    private javax.swing.JMenuItem jMIUnidadeGestora;
    private javax.swing.JMenuItem jMLotacao;
    private javax.swing.JMenuItem jMServidorPensionista;
    private javax.swing.JMenuBar jMbMenuPrincipal;
    private javax.swing.JMenuItem jMITabelasInternas;
    private javax.swing.JMenuItem jMIValidarDados;
    private javax.swing.JMenuItem jMIManutencao;
    private javax.swing.JPanel barraStatus;
    /**
     * Empty panel placed to the right of the logo.
     */
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JTextField jTFCodigoUG;
    /**
     * The one component exposed outside the class, through getJTFCompetencia.
     */
    private javax.swing.JTextField jTFCompetencia;
    private javax.swing.JTextField jTFNomeUG;
    private javax.swing.JTextField jTFUsuario;
    /**
     * Shows VERSAO_SAGRES after construction.
     */
    private javax.swing.JTextField jTFVersao;
    private javax.swing.JPanel janelaPrincipal;
    private javax.swing.JMenuItem menuItemSairSistema;
    // End of variables declaration//GEN-END:variables
    
}
